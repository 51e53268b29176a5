/*
 * Loads a JSON array of HiInfoData records from an app asset once, in the constructor, and indexes
 * them by their type string. Every query builds the key as hiType + "-" + privateLabel, so a
 * record matches only if its type already holds that combined form. If reading or parsing throws
 * an IOException, the map stays empty and every query reports null or false.
 */
package com.galvemex.remotesupport.model.hiinfo

import android.content.Context
import android.util.Log
import com.fasterxml.jackson.databind.ObjectMapper
import java.io.IOException
import java.io.InputStream
import java.util.Locale

class HiInfo {
    companion object {
        private val TAG = HiInfo::class.java.simpleName
    }
    /**
     * Keyed by type. Records with a null type are skipped, and a later record with the same type
     * replaces the earlier one.
     */
    private val hiInfoDataHashtable: MutableMap<String,HiInfoData>
    val context: Context

    constructor(context: Context, fileName: String) {
        hiInfoDataHashtable = LinkedHashMap()
        this.context = context

        try {
            val reader: InputStream = context.assets.open(fileName)
            val mapper = ObjectMapper()

            val HiInfoDataArray: Array<HiInfoData> = mapper.readValue(reader, Array<HiInfoData>::class.java)
            for(hiInfoData in HiInfoDataArray) {
                hiInfoData.type?.let { type ->
                    hiInfoDataHashtable?.put(type, hiInfoData)
                }
            }
            Log.d(TAG,"Added "+hiInfoDataHashtable.size+" elements to hiInfoDataHashtable.")
        }
        catch(ioe: IOException) {
            Log.e(TAG,"Error decoding json format for HiInfoDataArray: " + ioe.message)
        }
    }

    fun getHiInfoData(hiType: String, privateLabel: Int): HiInfoData? {
        // For hiType "X" and privateLabel 3, the key is "X-3".
        return hiInfoDataHashtable.get(hiType + "-" + privateLabel)
    }

    fun isWhiteListed(hiType: String, privateLabel: Int): Boolean {
        return hiInfoDataHashtable.get(hiType + "-" + privateLabel) != null
    }

    fun isLoco2Supported(hiType: String, privateLabel: Int): Boolean {
        val hiData = hiInfoDataHashtable.get(hiType + "-" + privateLabel)
        if(hiData == null)
            return false
        else
            return hiData.loco2
    }

    fun isFittingSortwareDistributionSupported(hiType: String, privateLabel: Int, distributor: String): Boolean {
        val hiData = hiInfoDataHashtable.get(hiType + "-" + privateLabel)
        if(hiData != null && hiData.fittingsoftwaredistributor!=null)
        {
            // The stored list is lowercased and split on commas without trimming. So "a,b" accepts
            // "B", but "a, b" stores " b" and rejects "b".
            val distributors = hiData.fittingsoftwaredistributor!!.lowercase(Locale.ROOT).split(",");
            if (distributors.contains(distributor.lowercase(Locale.ROOT)))
                return true;
        }
        return false;
    }

}
