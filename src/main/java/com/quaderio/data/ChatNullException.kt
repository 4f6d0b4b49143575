/*
 * Exception whose message is always the fixed text "Chat is null."
 */
package com.quaderio.data

class ChatNullException : Exception("Chat is null.")
