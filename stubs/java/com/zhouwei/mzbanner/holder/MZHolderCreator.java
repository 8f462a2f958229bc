// Replaces MZBannerView's MZHolderCreator: makes the holder that builds each banner page.
package com.zhouwei.mzbanner.holder;

public interface MZHolderCreator<VH extends MZViewHolder> {
    VH createViewHolder();
}
