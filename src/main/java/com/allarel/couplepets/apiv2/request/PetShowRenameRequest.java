/*
 * Request pairing a sid with a new title string.
 */
package com.allarel.couplepets.apiv2.request;

public class PetShowRenameRequest extends BaseRequest {

    public long sid;
    public String title;

}
