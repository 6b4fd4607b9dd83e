// Stand-in for the Baidu location SDK's LocationClientOption: the settings of a LocationClient;
// only the scan span changes what the stand-in does.
package com.baidu.location;

public class LocationClientOption {
	/**
	 * Only Hight_Accuracy here; the SDK also has Battery_Saving and Device_Sensors.
	 */
	public enum LocationMode { Hight_Accuracy }

	int scanSpan;

	public void setLocationMode(LocationMode mode) {
	}

	public void setCoorType(String coorType) {
	}

	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}

	public void setIsNeedAddress(boolean isNeedAddress) {
	}
}
