// Stand-in for Baidu's analytics SDK.
package com.baidu.mobstat;

public enum SendStrategyEnum {
	APP_START
}
