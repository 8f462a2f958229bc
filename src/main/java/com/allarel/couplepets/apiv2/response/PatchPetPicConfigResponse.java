package com.allarel.couplepets.apiv2.response;

/**
 * Reply of the body config upload; its content is not read, only that it parses.
 */
public class PatchPetPicConfigResponse {
}
