/*
 * Holds one Harbour login identity (type, identifier, challenge, activation and verification
 * flags, owning profile uuid) and converts it to and from the JSON that the controller keeps in
 * preferences. Type and identifier sit in private mutable fields behind the Identity getters, so
 * updateWithJson can replace them after construction.
 */
package com.melvonix.android.framework.harbour.identity

import com.melvonix.android.framework.authenticate.identity.Identity
import com.melvonix.android.framework.authenticate.identity.IdentityType
import com.melvonix.android.framework.extensions.isEmail
import com.melvonix.android.framework.extensions.isPhone

import java.util.UUID

import org.json.JSONObject

class HarbourIdentity(
        type: IdentityType,
        identifier: String = "",
        challenge: String = ""
) : Identity() {
    var isActivated = false
    private var userProfileUuid: UUID? = null
    /**
     * Holds a fresh random uuid until updateWithJson loads a stored one.
     */
    var uuid: UUID = UUID.randomUUID()
    var provider = "identity-provider.example"
    private var identifierValue = identifier
    private var identityTypeValue = type

    init {
        this.challenge = challenge
    }

    override fun getIdentityType(): IdentityType {
        return identityTypeValue
    }
    override fun getIdentifier(): String {
        return identifierValue
    }
    override fun isValid(): Boolean {
        // Only EMAIL and PHONE identifiers are checked for format; every other type counts as
        // valid whatever its identifier.
        return when (identityType) {
            IdentityType.EMAIL -> identifier.isEmail()
            IdentityType.PHONE -> identifier.isPhone()
            else -> true
        }
    }
    override fun toJson(): JSONObject? {
        val jsonObject = JSONObject()

        jsonObject.put("uuid", uuid.toString())
        // putOpt skips a null value, so the key is absent when no owning profile is known.
        jsonObject.putOpt("user_profile_uuid", userProfileUuid?.toString())
        // Written in lower case, e.g. EMAIL as "email", and upper-cased again when read back.
        jsonObject.put("type", identityType.name.toLowerCase())
        jsonObject.put("identifier", identifier)
        jsonObject.put("challenge", challenge)
        jsonObject.put("verified", verified)
        jsonObject.put("is_activated", isActivated)

        return jsonObject
    }

    fun updateWithJson(json: JSONObject, profile: HarbourProfile? = null) {
        // The values that can throw are parsed before any field is assigned, so a bad uuid,
        // user_profile_uuid or type name leaves this identity unchanged; the exception is
        // swallowed.
        try {
            val newUuid = UUID.fromString(json.optString("uuid"))
            // Uses the given profile's uuid only when the key is absent, e.g. an entry without it,
            // read with a profile passed in, takes that profile's uuid.
            val newUserProfileUuid = if (json.has("user_profile_uuid")) UUID.fromString(json.optString("user_profile_uuid")) else profile?.uuid
            val newIdentityType = IdentityType.valueOf((json.optString("type") ?: "").toUpperCase())
            uuid = newUuid
            userProfileUuid = newUserProfileUuid
            identityTypeValue = newIdentityType
            identifierValue = json.optString("identifier")
            isActivated = json.optBoolean("is_activated")
            verified = json.optBoolean("verified")
        } catch (e: IllegalArgumentException) { }
    }
}
