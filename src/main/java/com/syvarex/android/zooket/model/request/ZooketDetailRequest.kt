/*
 * Builds the parameter map for a request about one vendor code. The init block copies coordinates
 * from the optional address bar state, and in address mode also its address id, into fields that
 * otherwise stay at -1. getParameters then adds each of those only when it is above zero. Because
 * of this, the defaults are never sent.
 */
package com.syvarex.android.zooket.model.request

import com.syvarex.android.MyApplication
import com.syvarex.android.api.requests.AbstractRequest
import com.syvarex.android.helper.ValidatorHelper
import com.syvarex.android.model.AddressBarState
import com.syvarex.android.model.AddressBarStateAddress

data class ZooketDetailRequest(
	val vendorId: String,
	val preOrderTime: String,
	val preOrderDate: String,
	val reserverIdentity: String,
	val addressBarState: AddressBarState?,
	val isSpecial: Boolean
) : AbstractRequest() {
	var latitude = -1.0
	var longitude = -1.0
	var addressId = -1

	init {
		addressBarState?.let {
			this.latitude = it.latitude
			this.longitude = it.longitude
			// Both checks must pass before the address id is copied: the mode must be MODE_ADDRESS
			// and the state must be an AddressBarStateAddress.
			if (it.mode == AddressBarState.MODE_ADDRESS && it is AddressBarStateAddress) {
				this.addressId = it.addressId
			}
		}
	}

	override fun getParameters(): HashMap<String, String> {
		val parameters: HashMap<String, String> = hashMapOf()
		parameters["vendorCode"] = vendorId

		// Time and date are sent only as a pair; if either fails ValidatorHelper.isValidString,
		// neither key is added.
		val isValidPreorderTime =
			ValidatorHelper.isValidString(preOrderTime) && ValidatorHelper.isValidString(
				preOrderDate
			)
		if (isValidPreorderTime) {
			parameters["preorderTime"] = "$preOrderTime"
			parameters["preorderDate"] = "$preOrderDate"
		}
		val UDID: String = MyApplication.UDID
		parameters["UDID"] = UDID

		// A zero or negative latitude or longitude is dropped, so a real coordinate of 0 or below
		// is also left out.
		if (latitude > 0) {
			parameters["lat"] = latitude.toString()
		}
		if (longitude > 0) {
			parameters["long"] = longitude.toString()
		}
		if (addressId > 0) {
			parameters["addressId"] = addressId.toString()
		}
		parameters["isSpecial"] = if (isSpecial) "1" else "0"
		if (ValidatorHelper.isValidString(reserverIdentity)) {
			parameters["reserverIdentity"] = reserverIdentity
		}
		return parameters
	}

}
