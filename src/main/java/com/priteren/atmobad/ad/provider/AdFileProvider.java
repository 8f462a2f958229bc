/*
 * Empty FileProvider subclass; it inherits all of its behaviour and only gives the ad module a
 * provider class of its own.
 */
package com.priteren.atmobad.ad.provider;

import androidx.core.content.FileProvider;

public class AdFileProvider extends FileProvider {
}
