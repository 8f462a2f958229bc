// Stands in for the JPush result of an alias operation; the stand-in never reports one.
package cn.jpush.android.api;

public class JPushMessage {
}
