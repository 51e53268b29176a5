package com.galvemex.distancesupport.model.scan;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

public class HearingAidInfoDataModel {
    private final static String TAG = HearingAidInfoDataModel.class.getSimpleName();

    /**
     * Static, so every instance shares one table, and each new instance replaces it. It stays null
     * if HiInfo.json cannot be read or parsed, so lookups need a successful load first.
     */
    private static Hashtable<String, HearingAidInfoData> hiInfoDataHashtable;

    public HearingAidInfoDataModel(Context context) {
        AssetManager am = context.getAssets();
        ObjectMapper mapper = new ObjectMapper();
        try {
            // Entries are keyed by their type, i.e. "<type>-<privateLabel>"
            InputStream is = am.open("HiInfo.json");
            HearingAidInfoData[] hidata = mapper.readValue(is, HearingAidInfoData[].class);
            hiInfoDataHashtable = new Hashtable<>();
            // Keys come from the type field exactly as written in the JSON. If two entries share a
            // type, the later one overwrites the earlier one.
            for(HearingAidInfoData data: hidata) hiInfoDataHashtable.put(data.type, data);
            Log.d(TAG, "Added " + hiInfoDataHashtable.size() + " elements to hiInfoDataHashtable.");
        }
        catch (IOException e) {
            Log.e(TAG, "Error decoding json format for HearingAidInfoData: " + e.getMessage());
        }
    }

    /**
     * Whether the fitted device is whitelisted for IxsaRia support.
     * @param type the type of fitted device
     * @param privateLabel the private label of the device
     * @return whether the device is whitelisted for IxsaRia support.
     */
    public boolean isWhitelisted(String type, int privateLabel) {
        // Key format: type "X" with private label 3 looks up "X-3".
        return hiInfoDataHashtable.containsKey(type + "-" + privateLabel);
    }

    /**
     * Whether the device is supported if the given {@code fittingSoftwareDistributor} is the one used the last time the device was fitted.
     * @param type the type of fitted device
     * @param privateLabel the private label of the device
     * @param fittingSoftwareDistributor the fitting software distributor used last time the device was fitted
     * @return whether the device is supported if the given {@code fittingSoftwareDistributor} is the one used the last time the device was fitted
     */
    public boolean isFittingSortwareDistributionSupported(String type, int privateLabel, String fittingSoftwareDistributor) {
        // An unknown type and label pair yields false, the same result as a distributor that is
        // not listed.
        boolean result = false;
        HearingAidInfoData hearingAidInfoData = hiInfoDataHashtable.get(type + "-" + privateLabel);
        if (hearingAidInfoData != null) {
            // Entries are split on commas without trimming. "PHONAK,UNITRON" gives two names, but
            // a space after the comma becomes part of the next name and stops it from matching.
            String[] fsw_distributors = hearingAidInfoData.fittingsoftwaredistributor.split("\\,");
            for (String fsw_distributor: fsw_distributors) {
                if (fsw_distributor.equalsIgnoreCase(fittingSoftwareDistributor)) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }
}
