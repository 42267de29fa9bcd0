/*
 * Declares storage for influence channels and influence ids. It covers saving, updating and
 * removing channels, saving, renaming and reading the set of ids, and filtering unattributed
 * channel influences for an impression id.
 */
package influence

import channel.ChannelInfluence
import com.onesignal.c4_2

interface InfluenceRepository {
    fun filterInfluences(
        impressionId: String,
        unattributedInfluences: List<ChannelInfluence>,
    ): List<ChannelInfluence>

    fun getChannels(): List<InfluenceChannel>

    fun saveInfluenceIds(influenceIds: Set<String>)

    fun saveChannel(channel: InfluenceChannel)

    fun addInfluence(
        channelId: String,
        influenceType: Int,
        influenceChannel: InfluenceChannel,
        influenceDuration: c4_2,
    )

    fun updateInfluenceId(
        oldId: String,
        newId: String,
    )

    fun removeChannel(channel: InfluenceChannel)

    fun getInfluenceIds(): MutableSet<String>

    fun updateChannel(channel: InfluenceChannel)
}
