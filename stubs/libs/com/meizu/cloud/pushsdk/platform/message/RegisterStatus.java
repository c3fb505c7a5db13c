// Stand-in for Meizu push's RegisterStatus: the registration result handed to onRegisterStatus.
package com.meizu.cloud.pushsdk.platform.message;

public class RegisterStatus {
}
