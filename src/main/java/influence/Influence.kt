/*
 * Pairs an influence id with the Channel it belongs to, as an immutable holder.
 */
package influence

import channel.Channel

class Influence(
    val influenceId: String,
    val channel: Channel,
)
