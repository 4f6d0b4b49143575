/*
 * Loads up to 10 passenger comments and star scores from the Parse class AvaliacaoCorrida inside a
 * coroutine. It pages through them with a skip value stored in SessionManager, which moves forward
 * by 10 whenever the computed day number changes. When a page comes back empty, skip goes back to
 * 0. The results are filtered by ACL, mapped to RatingsActivity.Rating and shuffled with the day
 * number as seed. The list then goes to the view on the main dispatcher. Any exception makes the
 * view show its empty state instead.
 */
package com.quaderio.ui.ratings

import android.util.Log
import com.quaderio.core.SessionManager
import com.quaderio.utils.runOnMainDispatcher
import com.parse.ParseObject
import com.parse.ParseQuery
import java.util.Calendar
import java.util.Random
import kotlinx.coroutines.launch
import base.BasePresenter

class RatingPresenter(private val view: RatingsView) : BasePresenter() {

    fun loadRatings() {
        launch {
            try {
                Log.d(TAG, "getRatings: ")

                var ratingLastDateAccessed = SessionManager.getInstance().ratingLastDateAccessed
                var ratingSkip = SessionManager.getInstance().ratingSkip

                val avaliacoesQuery = ParseQuery.getQuery<ParseObject>("AvaliacaoCorrida")
                    .apply {
                        limit = 10
                        selectKeys(listOf("comentarios_passageiro", "avaliacao_passageiro_mototaxista", "ACL"))
                        whereExists("comentarios_passageiro")

                        val today = Calendar.getInstance()

                        // A sum of the weekday (1–7), the day of the month and the year. Whenever
                        // it differs from the stored value, the query window moves forward by one
                        // page of 10.
                        val dayNumber = today.get(Calendar.DAY_OF_WEEK) +
                                today.get(Calendar.DATE) +
                                today.get(Calendar.YEAR)

                        if (dayNumber != ratingLastDateAccessed) {
                            ratingLastDateAccessed = dayNumber
                            ratingSkip += 10
                        }

                        skip = ratingSkip
                    }

                var avaliacoesCorridaParseObjectList = avaliacoesQuery.find()
                // When the current skip lands past the last row, the page is empty. The query then
                // runs again from 0, so the rotation wraps to the start.
                if (!avaliacoesCorridaParseObjectList.isNotEmpty()) {
                    ratingSkip = 0
                    avaliacoesQuery.skip = ratingSkip

                    avaliacoesCorridaParseObjectList = avaliacoesQuery.find()
                }

                // Keeps only objects that have an ACL denying public read. Objects with no ACL
                // give null, which is not equal to false, so they are dropped.
                val ratingList = avaliacoesCorridaParseObjectList
                    .filter { it.acl?.publicReadAccess == false }
                    .map { parseObject ->
                        RatingsActivity.Rating(
                            parseObject.getString("comentarios_passageiro").orEmpty(),
                            parseObject.getDouble("avaliacao_passageiro_mototaxista")
                        )
                    }
                    .toMutableList()

                    .also {
                        // Written only after both queries succeed, so an exception thrown earlier
                        // leaves the stored day and skip unchanged.
                        SessionManager.getInstance().apply {
                            this.ratingLastDateAccessed = (ratingLastDateAccessed)
                            this.ratingSkip = (ratingSkip)
                        }
                    }
                // Seeding with the day number gives the same order for the same fetched list every
                // time it is loaded on the same day.
                ratingList.shuffle(Random(ratingLastDateAccessed.toLong()))

                runOnMainDispatcher {
                    view.showRatings(ratingList)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Any failure, including a Parse query error, reaches the view as showEmptyState2.
                runOnMainDispatcher { view.showEmptyState2() }
            }
        }
    }

    companion object {
        const val TAG = "RatingPresenter"
    }
}
