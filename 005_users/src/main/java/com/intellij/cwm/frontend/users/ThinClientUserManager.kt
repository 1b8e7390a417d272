/*
 * Mirrors a remote user model into the frontend user manager, so other members work only after
 * bindWithModel has run once, because the lateinit model is assigned there. That method
 * subscribes, for the service lifetime, to users, followers, the followed id and follow or stop
 * requests, and copies them into the inherited state and notifications. Outgoing requests are
 * fired inside UserRequestFollowingCookie, and the matching handlers return early while that
 * cookie reports a local change. Log and error texts come from decryptString, which reads a string
 * table filled when the companion is initialised.
 */
package com.intellij.cwm.frontend.users

import com.intellij.cwm.frontend.notifications.GuestNotifications
import com.intellij.cwm.plugin.common.users.ConnectableUser
import com.intellij.cwm.plugin.common.users.UserManager
import com.intellij.cwm.plugin.common.users.UserNotifications
import com.intellij.cwm.plugin.common.users.UserRequestFollowingCookie
import com.intellij.cwm.plugin.common.users.isHost
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.Separator
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.debug
import com.intellij.openapi.project.Project
import com.intellij.platform.frontend.split.FrontendProcessInfo
import com.intellij.util.application
import com.jetbrains.codeWithMe.model.RdUserFollowingRequest
import com.jetbrains.codeWithMe.model.RdUserFollowingRetarget
import com.jetbrains.codeWithMe.model.RdUserId
import com.jetbrains.codeWithMe.model.RdUserModel
import com.jetbrains.codeWithMe.model.RdUserProperties
import com.jetbrains.codeWithMe.model.UserModel
import com.jetbrains.rd.platform.RdConstants
import com.jetbrains.rd.util.addUnique
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.flowInto
import com.jetbrains.thinclient.unattendedHost.ThinClientUnattendedHostControlHost

internal class ThinClientUserManager(project: Project) : UserManager(project) {
    override val cwmActionsAllowed: Boolean
        get() = !FrontendProcessInfo.isController()
    private lateinit var model: UserModel

    internal fun bindWithModel(model: UserModel) {
        this.model = model
        // For each connectable user, the remote connected flag is streamed into the local one for
        // that user's lifetime; a user with no properties entry when the callback runs gets no
        // binding.
        connectableUsers.view(serviceLifetime) { connectableUserLt: Lifetime, _: Int, connectableUser: ConnectableUser ->
            val properties = this.model.userProperties[connectableUser.user.userId] ?: return@view
            properties.connected.flowInto(connectableUserLt, connectableUser.connected)
        }
        // Every remote user is registered as a copy whose name has the characters in
        // RdConstants.notAllowedNameCharactersRegex removed.
        this.model.users.view(serviceLifetime) { lt: Lifetime, _: RdUserId, rdUserModel: RdUserModel ->
            registerUser(lt, rdUserModel.sanitizeUser())
        }
        this.model.followers.view(serviceLifetime) { lt: Lifetime, _: Int, userId: RdUserId ->
            val seed = 117463524215177L.toInt()
            // A follower id with no matching user raises IllegalStateException through error,
            // which stops processing of that entry.
            val user = this.model.users[userId]
                       ?: error(decryptString(-463594590 - 47286, -463725660 + 61658, seed) + userId +
                                decryptString(-463594590 - 47279, -463594590 - 43751, seed))
            logger.debug {
                decryptString(-463594590 - 47280, -463725660 + 58776, seed) + user.userId.clientIdValue +
                decryptString(-463594590 - 47281, 463594590 + 55821, seed) + user.name
            }
            followersList.addUnique(lt, user)
        }
        this.model.follow.advise(serviceLifetime) { userId: RdUserId? ->
            val seed = 126419215451281L.toInt()
            if (userId == null) {
                logger.debug { decryptString(-1148042130 - 21638, 1148042130 + 39854, seed) }
            }
            else {
                logger.debug { decryptString(-1148042130 - 21631, -1148042130 - 42348, seed) + userId }
            }
            // An id that is null or missing from users both leave leadProperty null.
            leadProperty.value = userId?.let { this.model.users[it] }
        }

        this.model.followingRequest.advise(serviceLifetime) { request: RdUserFollowingRequest ->
            if (UserRequestFollowingCookie.isLocalChange) return@advise
            val seed = 122298356452656L.toInt()
            val user = this.model.users[request.userId]
                       ?: error(decryptString(837275160 + 22580, -837275160 - 33861, seed) + request.userId +
                                decryptString(837275160 + 22581, 837275160 + 15919, seed))
            logger.debug {
                decryptString(837275160 + 22570, -837275160 - 19595, seed) + user.userId.clientIdValue +
                decryptString(837275160 + 22571, 837275160 + 27661, seed) + user.name
            }
            // Following starts only from the consent callback, so declining the prompt leaves the
            // follow state unchanged.
            UserNotifications.askForFollowOtherUser(project, user, request.force) {
                startFollowing(user)
            }
        }

        this.model.stopFollowingRequest.advise(serviceLifetime) { userId: RdUserId ->
            if (UserRequestFollowingCookie.isLocalChange) return@advise
            val seed = 13095147847557L.toInt()
            // A stop request addressed to anyone other than the current user throws, and the check
            // runs before anything else happens.
            check(me.value?.userId == userId) { decryptString(207483810 - 40622, -207483810 + 33657, seed) }
            // A notification appears only when something was actually being followed; otherwise
            // the request has no effect.
            if (lead.value != null) {
                logger.debug { decryptString(207483810 - 40623, -207483810 + 61832, seed) }
                stopFollowing()
                GuestNotifications.showFollowingStoppedNotification(project)
            }
        }

        this.model.followingRetarget.advise(serviceLifetime) { retarget: RdUserFollowingRetarget ->
            UserNotifications.showFollowingRetargetNotification(project, retarget.fromUser, retarget.toUser)
        }

        // sessionEnabledProperty is set later on the application thread, after every subscription
        // above is in place.
        application.invokeLater { sessionEnabledProperty.set(true) }
    }

    private fun RdUserModel.sanitizeUser(): RdUserModel = RdUserModel(userId, name.replace(RdConstants.notAllowedNameCharactersRegex, ""), colorBucket)

    override fun jumpTo(user: RdUserModel) {
        logger.debug { decryptString(1690803000 - 15352, 1690803000 - 11808, 8231761523759L.toInt()) + user.userId }
        model.jumpTo.fire(user.userId)
    }

    override fun startFollowing(user: RdUserModel) {
        // the key stays null when the user is not found
        model.follow.value = model.users.entries.singleOrNull { it.key == user.userId }?.key
        // recentLead is read from lead after follow has been assigned.
        recentLead = Property(lead.value)
    }

    override fun stopFollowing() {
        // The current lead is captured before follow is cleared, so recentLead keeps the user who
        // was being followed.
        val stoppedUser = Property(lead.value)
        model.follow.value = null
        recentLead = stoppedUser
    }

    override fun requestFollowing(user: RdUserModel, force: Boolean) {
        UserRequestFollowingCookie.using {
            model.followingRequest.fire(RdUserFollowingRequest(user.userId, force))
        }
    }

    override fun requestStopFollowing(user: RdUserModel) {
        UserRequestFollowingCookie.using {
            model.stopFollowingRequest.fire(user.userId)
        }
    }

    override fun getUserById(userId: RdUserId): RdUserModel? = model.users[userId]

    override fun getUserProperties(user: RdUserModel): RdUserProperties? = model.userProperties[user.userId]

    override fun createUserActions(user: RdUserModel): List<AnAction> {
        // Each link in the chain may be null, and a null anywhere means no host control session
        // exists.
        val hostControlSession = ThinClientUnattendedHostControlHost.getInstance().session.value?.model?.session?.value
        // A kick action is added only when a session exists and the target is not the host.
        if (hostControlSession == null || user.isHost()) return super.createUserActions(user)

        return super.createUserActions(user) + listOf(Separator(), createKickAction(hostControlSession, user))
    }

    companion object {
        // Substitution keyed by the first character of an encrypted string
        private val STRING_KEY_TABLE = intArrayOf(
            210, 38, 90, 198, 209, 79, 80, 189, 134, 49,
            197, 14, 220, 231, 146, 95, 173, 13, 203, 180,
            66, 223, 42, 163, 46, 12, 73, 151, 147, 230,
            32, 249, 130, 56, 190, 219, 108, 43, 194, 118,
            175, 171, 234, 115, 149, 48, 214, 211, 31, 165,
            138, 102, 6, 255, 41, 200, 139, 111, 141, 18,
            104, 55, 17, 229, 221, 5, 21, 84, 244, 16,
            170, 94, 148, 152, 25, 44, 72, 177, 101, 52,
            127, 162, 29, 120, 183, 251, 233, 47, 122, 205,
            182, 24, 54, 63, 185, 7, 60, 119, 150, 199,
            158, 153, 35, 88, 143, 67, 176, 174, 33, 135,
            191, 164, 245, 64, 129, 140, 30, 62, 50, 96,
            236, 193, 87, 226, 204, 128, 188, 71, 117, 131,
            69, 181, 81, 98, 78, 253, 160, 154, 254, 132,
            105, 247, 157, 68, 53, 92, 121, 125, 207, 45,
            86, 206, 184, 99, 51, 126, 142, 159, 34, 156,
            217, 85, 97, 136, 237, 0, 40, 232, 179, 39,
            15, 225, 123, 172, 89, 9, 36, 3, 8, 22,
            61, 77, 178, 109, 76, 4, 212, 241, 222, 112,
            57, 161, 11, 116, 167, 166, 91, 83, 195, 213,
            58, 239, 250, 20, 208, 201, 243, 248, 26, 75,
            196, 215, 74, 10, 103, 1, 238, 27, 169, 187,
            145, 144, 216, 114, 224, 252, 218, 228, 65, 240,
            192, 107, 155, 186, 113, 59, 93, 242, 19, 106,
            82, 70, 227, 110, 168, 2, 133, 23, 124, 246,
            28, 37, 235, 100, 137, 202
        )

        // Mask cycled over the characters of each packed chunk
        private val CHUNK_MASKS = intArrayOf(86, 77, 93, 112, 77, 119, 104)

        /**
         * Both arrays have the same 31 slots; decryptedStrings caches the decoded form of the
         * entry at the same index in encryptedStrings.
         */
        private val encryptedStrings = arrayOfNulls<String>(31)
        private val decryptedStrings = arrayOfNulls<String>(31)

        init {
            // The second segment is unpacked starting at the slot returned by the first, so its
            // entries follow the first segment's entries without overlap.
            val next = readChunks("", 7, 59, encryptedStrings, 0)
            readChunks("", 8, 45, encryptedStrings, next)
        }

        /**
         * This logger receives all of the debug output produced in bindWithModel and jumpTo.
         */
        private val logger = Logger.getInstance(ThinClientUserManager::class.java)

        // Unpacks length-prefixed chunks of a packed segment into the string table, returning the next free slot
        private fun readChunks(data: String, firstChunkLength: Int, segmentKey: Int, target: Array<String?>, startIndex: Int): Int {
            var index = startIndex
            var chunkLength = firstChunkLength
            // position starts at -1 so the increment at the top of the loop lands on 0 for the
            // first chunk, and on later passes it steps over the length character.
            var position = -1
            while (true) {
                position++
                val chars = data.substring(position, position + chunkLength).toCharArray()
                for (j in chars.indices) {
                    // j restarts at 0 in every chunk, so each chunk's first character is xored
                    // with segmentKey xor CHUNK_MASKS[0].
                    chars[j] = (chars[j].code xor (segmentKey xor CHUNK_MASKS[j % 7])).toChar()
                }
                target[index++] = String(chars).intern()
                position += chunkLength
                if (position >= data.length) return index
                chunkLength = data[position].code
            }
        }

        // Decodes an entry of the string table once and caches the result
        private fun decryptString(selector: Int, key: Int, seed: Int): String {
            // Only the low 16 bits of selector xor seed xor the constant pick the slot, and the
            // result must fall within 0 to 30.
            val slot = (selector xor seed xor 0xffffeb6a.toInt()) and 0xffff
            decryptedStrings[slot]?.let { return it }
            // A slot that was never filled throws NullPointerException here.
            val chars = encryptedStrings[slot]!!.toCharArray()
            // The shift is looked up with the low byte of the first encrypted character.
            val shift = STRING_KEY_TABLE[chars[0].code and 0xff]
            val mixedKey = key xor seed
            // Byte subtraction wraps around: a low byte of 48 with a shift of 200 gives -152,
            // which becomes 104.
            var evenKey = (mixedKey and 0xff) - shift
            if (evenKey < 0) evenKey += 256
            // The odd-position key uses bits 8 to 15 of mixedKey and the same shift.
            var oddKey = ((mixedKey and 0xffff) ushr 8) - shift
            if (oddKey < 0) oddKey += 256
            for (j in chars.indices) {
                if (j % 2 == 0) {
                    chars[j] = (chars[j].code xor evenKey).toChar()
                    // The key is rotated right by 3 within a byte and then xored with the decoded
                    // character, so each key depends on the text decoded before it; for example, a
                    // key of 1 rotates to 32.
                    evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
                }
                else {
                    chars[j] = (chars[j].code xor oddKey).toChar()
                    oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
                }
            }
            val decrypted = String(chars).intern()
            // The decoded string is cached, so later calls for the same slot return it directly
            // without using their key or seed.
            decryptedStrings[slot] = decrypted
            return decrypted
        }
    }
}
