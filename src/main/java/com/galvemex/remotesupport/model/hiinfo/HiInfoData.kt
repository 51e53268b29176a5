/*
 * Mutable record that Jackson fills by property name from the asset JSON; properties absent from
 * the JSON keep the defaults shown. HiInfo uses type as its lookup key and reads
 * fittingsoftwaredistributor as a comma-separated list.
 */
package com.galvemex.remotesupport.model.hiinfo

class HiInfoData {
    var type: String? = null
    var name: String? = null
    var image: String? = null

    var rechargeable: Boolean = false
    var bluetoothcallenabled: Boolean= false
    var tapcontrolenabled: Boolean = false
    var loco2: Boolean = false
    var fittingsoftwaredistributor: String? = null
    override fun toString(): String {
        return "{ HiInfoData: Type='"+type+"' Name='"+name+"' Image='"+image+"' Rechargeable='"+rechargeable+"' Bluetoothcallenabled='"+bluetoothcallenabled +
            " 'Tapcontrolenabled='"+tapcontrolenabled+"' 'Loco2='"+loco2+"' Fittingsoftwaredistributor='"+fittingsoftwaredistributor+"'}";
    }


}
