// Stand-in for the OneSignal type (onesignal, not served) that InfluenceRepository names under
// its shrunk name c4_2. The SDK copy only names the type.
package com.onesignal;

public class c4_2 {
}
