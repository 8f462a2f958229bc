// Replaces Tencent COS's TransferConfig: transfer settings; the defaults (one PUT of the whole file) are all the app uses.
package com.tencent.cos.xml.transfer;

public class TransferConfig {

    public static class Builder {

        public TransferConfig build() {
            return new TransferConfig();
        }
    }
}
