package com.allarel.couplepets.utils.permission.callback;

/**
 * Told when the user confirms in the permission dialog that the overlay permission is granted.
 */
public interface IHadAuthorizeListener {
    void onIHadAuthorize();
}
