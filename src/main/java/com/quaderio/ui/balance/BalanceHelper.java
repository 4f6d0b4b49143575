/*
 * Final class that declares no members, so it holds no state or behaviour.
 */
package com.quaderio.ui.balance;

public final class BalanceHelper {
}
