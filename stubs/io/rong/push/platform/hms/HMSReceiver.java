// Stand-in for RongCloud's receiver of Huawei push: it would pass Huawei's token and messages on to
// RongCloud; no Huawei push service runs here, so it adds nothing to PushReceiver.
package io.rong.push.platform.hms;

import com.huawei.hms.support.api.push.PushReceiver;

public class HMSReceiver extends PushReceiver {
}
