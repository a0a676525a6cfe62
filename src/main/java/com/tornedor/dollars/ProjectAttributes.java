/*
 * Holds twelve integer settings for a project, loaded once from a resource supplied by a
 * LevelDataProvider and then read or overridden through getters and setters. The constructor reads
 * every field from the resource stream in one fixed sequence. The setters replace the loaded
 * values in memory only, and nothing here writes them back to the resource.
 */
package com.tornedor.dollars;

import com.sumea.levelfactory.plugin.LevelDataProvider;

import java.io.DataInputStream;
import java.io.IOException;

public class ProjectAttributes {

	/**
	 * Each field holds the raw int exactly as read, with no scaling or range check, so the
	 * percentage fields may hold any int value.
	 */
	private int mInitialDcCoins;
	private int mInitialDcCash;
	private int mRepairPriceModifier;
	private int mRepairTimeModifier;
	private int mRefundValueTerrain;
	private int mRefundValueBuilding;
	private int mExchangeRate;
	private int mConstructionTileCost;
	private int mAbandonTimePercentage;
	private int mAbandonMinTime;
	private int mCancelContractProfitPercentage;
	private int mHelpConstructionMinTime;

	public ProjectAttributes(final int resourceId, final LevelDataProvider dataProvider) throws IOException {
		// Each readInt below consumes four bytes of this stream in big-endian order, as
		// DataInputStream defines.
		DataInputStream in = dataProvider.getResourceData(resourceId);
		// The read order defines the resource layout: value n comes from bytes 4n to 4n+3, so the
		// twelve values take 48 bytes, and swapping two lines silently swaps two settings. A
		// resource shorter than 48 bytes makes readInt throw EOFException, which leaves the
		// constructor as an IOException, so no object is created.
		mInitialDcCoins = in.readInt();
		mInitialDcCash = in.readInt();
		mRepairPriceModifier = in.readInt();
		mRepairTimeModifier = in.readInt();
		mRefundValueTerrain = in.readInt();
		mRefundValueBuilding = in.readInt();
		mExchangeRate = in.readInt();
		mConstructionTileCost = in.readInt();
		mAbandonTimePercentage = in.readInt();
		mAbandonMinTime = in.readInt();
		mCancelContractProfitPercentage = in.readInt();
		mHelpConstructionMinTime = in.readInt();
	}

	public int getAbandonMinTime() {
		return mAbandonMinTime;
	}

	public int getAbandonTimePercentage() {
		return mAbandonTimePercentage;
	}

	public int getCancelContractProfitPercentage() {
		return mCancelContractProfitPercentage;
	}

	public int getConstructionTileCost() {
		return mConstructionTileCost;
	}

	public int getExchangeRate() {
		return mExchangeRate;
	}

	public int getHelpConstructionMinTime() {
		return mHelpConstructionMinTime;
	}

	public int getInitialDcCash() {
		return mInitialDcCash;
	}

	public int getInitialDcCoins() {
		return mInitialDcCoins;
	}

	public int getRefundValueBuilding() {
		return mRefundValueBuilding;
	}

	public int getRefundValueTerrain() {
		return mRefundValueTerrain;
	}

	public int getRepairPriceModifier() {
		return mRepairPriceModifier;
	}

	public int getRepairTimeModifier() {
		return mRepairTimeModifier;
	}

	/**
	 * The setters change only this in-memory copy; a new ProjectAttributes built from the same
	 * resource gets the original values again.
	 */
	public void setAbandonMinTime(final int pValue) {
		mAbandonMinTime = pValue;
	}

	public void setAbandonTimePercentage(final int pValue) {
		mAbandonTimePercentage = pValue;
	}

	public void setCancelContractProfitPercentage(final int pValue) {
		mCancelContractProfitPercentage = pValue;
	}

	public void setConstructionTileCost(final int pValue) {
		mConstructionTileCost = pValue;
	}

	public void setExchangeRate(final int pValue) {
		mExchangeRate = pValue;
	}

	public void setHelpConstructionMinTime(final int pValue) {
		mHelpConstructionMinTime = pValue;
	}

	public void setInitialDcCash(final int pValue) {
		mInitialDcCash = pValue;
	}

	public void setInitialDcCoins(final int pValue) {
		mInitialDcCoins = pValue;
	}

	public void setRefundValueBuilding(final int pValue) {
		mRefundValueBuilding = pValue;
	}

	public void setRefundValueTerrain(final int pValue) {
		mRefundValueTerrain = pValue;
	}

	public void setRepairPriceModifier(final int pValue) {
		mRepairPriceModifier = pValue;
	}

	public void setRepairTimeModifier(final int pValue) {
		mRepairTimeModifier = pValue;
	}
}
