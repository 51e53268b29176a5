/*
 * Lists the failure reasons a connection discovery event can carry, each paired with its string
 * form, and converts between constants and strings. encode yields a string only for a constant of
 * this enum. decode accepts a constant, or any value whose toString equals a constant's string
 * ignoring case.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.Serializable

@Serializable
enum class SchemasMobileSdkConnectionDiscoveryEvent010FailureReason(val value: String) {
    Bluetooth_Adapter_Turned_Off("Bluetooth_Adapter_Turned_Off"),
    Device_Connection_Failed("Device_Connection_Failed"),
    Device_Descriptor_Reading_Failed("Device_Descriptor_Reading_Failed"),
    Device_Product_Not_Supported("Device_Product_Not_Supported"),
    Device_Name_Not_Allowed("Device_Name_Not_Allowed"),
    Bimodal_Device_Not_Allowed("Bimodal_Device_Not_Allowed"),
    Other("Other");
    

    /**
     * encode emits this value and decode compares against it.
     */
    override fun toString(): String {
        return value
    }
    
    companion object{
    
    	fun encode(data: Any?): String? {
            return if(data is SchemasMobileSdkConnectionDiscoveryEvent010FailureReason){
                data.toString()
            }else{
                null
            }
    	}
        
        fun decode(data: Any?): SchemasMobileSdkConnectionDiscoveryEvent010FailureReason? {
    		data?.let {
    			val ignoreCase = data.toString().lowercase()
    			values().forEach {
                    // A passed-in constant is returned at once; otherwise "OTHER" lowercases to
                    // "other" and matches Other.
                    if(data === it){
                    	return it
                	}else{
                        val enumTypeCase = it.toString().lowercase()
                        if(ignoreCase == enumTypeCase){
                        	return it
                    	}
                	}
               }	
    		}
    
    		// Reached for null input or when no constant matches.
    		return null
    	}
    }

}
