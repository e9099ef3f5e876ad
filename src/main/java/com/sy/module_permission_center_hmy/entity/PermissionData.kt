/*
 * Carries one permission entry's name, icon number, description, switch state and permission
 * string, and writes it to and rebuilds it from a Parcel.
 */
package com.sy.module_permission_center_hmy.entity

import android.os.Parcel
import android.os.Parcelable

data class PermissionData(
    val name            : String ,
    val icon            : Int ,
    val describe        : String ,
    val switch          : Boolean ,
    val permissionStr   : String ,
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Must match createFromParcel's read order, since Parcel fields are positional.
     */
    override fun writeToParcel( dest: Parcel , flags: Int) = with(dest) {
        writeString(name)
        writeInt(icon)
        writeString(describe)
        // Stores true as 1; reading treats any nonzero as true.
        writeInt(if (switch) 1 else 0)
        writeString(permissionStr)
    }

    companion object CREATOR : Parcelable.Creator<PermissionData> {

        override fun createFromParcel( pacel: Parcel ): PermissionData {
            // Each !! throws if a string slot reads back null.
            return PermissionData(
                pacel.readString()!!,
                pacel.readInt() ,
                pacel.readString()!!,
                pacel.readInt() != 0,
                pacel.readString()!!) ;
        }

        override fun newArray( data: Int): Array<PermissionData?> = arrayOfNulls<PermissionData>(data)
    }
}
