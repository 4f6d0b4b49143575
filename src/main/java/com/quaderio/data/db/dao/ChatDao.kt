/*
 * Suspending Room access to chat_message: insert one or more messages, read all rows in id order,
 * or delete every row.
 */
package com.quaderio.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.quaderio.data.db.models.ChatMessage

@Dao
interface ChatDao {

    @Insert
    suspend fun insert (vararg messages: ChatMessage)

    @Query("SELECT * FROM chat_message ORDER BY id")
    suspend fun getAll(): List<ChatMessage>

    @Query("DELETE FROM chat_message")
    suspend fun clear()
}
