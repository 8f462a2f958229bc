/*
 * Base for key-value stores; each subclass opens its own MMKV instance, named by the id passed in.
 */
package com.prisavia.lib_data.local.mmkv.base;

import com.tencent.mmkv.MMKV;

public abstract class MmkvBaseRepository {

    public MMKV kv;

    public MmkvBaseRepository(String resId) {
        kv = MMKV.mmkvWithID(resId);
    }

    public MMKV getKv() {
        return kv;
    }
}
