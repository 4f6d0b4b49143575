package com.quaderio.data.db.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** Represents a message on chat */
@Entity(tableName = "chat_message")
data class ChatMessage(
    @PrimaryKey(autoGenerate = true) var id: Int,
    @ColumnInfo(name = "message") var message: String?,
    @ColumnInfo(name = "time") var time: Long?,
    @ColumnInfo(name = "senderId") var sender: String?
)
