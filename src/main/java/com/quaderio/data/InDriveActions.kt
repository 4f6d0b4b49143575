/*
 * Names five negotiation actions: the refusals and acceptances of each party, plus a new proposal.
 */
package com.quaderio.data

enum class InDriveActions {
    ACTION_PASSENGER_REFUSE,
    ACTION_DRIVER_REFUSE,
    ACTION_PASSENGER_ACCEPT,
    ACTION_DRIVER_ACCEPT,
    ACTION_NEW_PROPOSAL
}
