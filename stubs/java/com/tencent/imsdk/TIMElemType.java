// Replaces Tencent IM's TIMElemType: the kinds of message element the replacement sends.
package com.tencent.imsdk;

public enum TIMElemType {
    Invalid, Text, Image, Sound, Custom, Face
}
