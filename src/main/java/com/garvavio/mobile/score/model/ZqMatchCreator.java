/*
 * Parcelable creator for Zq_Match: rebuilds one through its Parcel constructor and makes typed
 * Zq_Match arrays, so callers can cast the Object[] result.
 */
package com.garvavio.mobile.score.model;

import android.os.Parcel;
import android.os.Parcelable;

final class ZqMatchCreator implements Parcelable.Creator
{
	@Override
	public Object createFromParcel(Parcel source) {
		return readMatch(source);
	}

	@Override
	public Object[] newArray(int size) {
		return newMatchArray(size);
	}

	public Zq_Match readMatch(Parcel source) {
		return new Zq_Match(source);
	}

	public Zq_Match[] newMatchArray(int size) {
		return new Zq_Match[size];
	}

}
