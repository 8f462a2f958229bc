// Stands in for the ShareTrace install data: the parameters the sharer attached to the install link.
package cn.net.shoot.sharetracesdk;

public class AppData {
    public String paramsData;

    @Override
    public String toString() {
        return "AppData{paramsData='" + paramsData + "'}";
    }
}
