/*
 * Integer codes that pick uploadPetRes's target directory; @IntDef with source retention lets lint
 * restrict arguments to these two values.
 */
package com.allarel.couplepets.sdk.cos;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({UploadType.PET_PATCH_ZIP, UploadType.PET_PATCH_IMG})
@Retention(RetentionPolicy.SOURCE)
public @interface UploadType {
    int PET_PATCH_ZIP = 1;
    int PET_PATCH_IMG = 2;
}
