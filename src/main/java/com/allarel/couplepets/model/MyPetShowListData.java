/*
 * Lists the user's pets, each with a name, id, thumbnail and script count.
 */
package com.allarel.couplepets.model;

import java.util.List;

public class MyPetShowListData {
    public List<PetShowInfo> pets;

    public static class PetShowInfo {
        public String petName;
        public long pid;
        public String petThumbCover;

        public int scriptCount;
    }
}
