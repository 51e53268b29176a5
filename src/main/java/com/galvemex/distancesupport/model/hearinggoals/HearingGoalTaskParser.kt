/*
 * Loads the bundled JSON asset and decodes it into a HearingGoalTask with Gson, logging and
 * returning null when the JSON cannot be decoded.
 */
package com.galvemex.distancesupport.model.hearinggoals

import android.content.Context
import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.galvemex.distancesupport.common.dto.HearingGoalTask
import java.io.IOException

class HearingGoalTaskParser(val context: Context) {

	@Throws(IOException::class)
	fun parseHearingGoal(): HearingGoalTask? {
		return try {
			val inputStream = context.assets.open("copa-tasks.json")
			// The buffer is sized from the stream's available() count, and the bytes are decoded
			// with Kotlin's default UTF-8 String constructor.
			val size = inputStream.available()
			val buffer = ByteArray(size)
			inputStream.read(buffer)
			inputStream.close()

			val json = String(buffer)

			val gson = Gson()
			gson.fromJson(json, HearingGoalTask::class.java)
		} catch (exception: JsonSyntaxException) {
			Log.e(TAG, "Error decoding json format for HearingGoalTask: " + exception.message)
			null
		}
	}

	companion object {
		private val TAG = HearingGoalTaskParser::class.java.simpleName
	}
}
