/*
 * Presenter for the gift list with no members of its own; everything comes from BasePresenter over
 * GiftListModel.
 */
package com.allarel.couplepets.module.gift;

import com.allarel.couplepets.base.BasePresenter;

public class GiftPresenter extends BasePresenter<GiftListModel> implements GiftBusiness.IGiftListPresenter {
}
