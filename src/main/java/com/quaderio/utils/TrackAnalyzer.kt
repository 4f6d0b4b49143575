package com.quaderio.utils

import com.quaderio.data.db.models.Track
import com.parse.ParseGeoPoint

/**
 * Flags tracks with implausible jumps between consecutive points, using the interquartile-range
 * rule plus a fixed minimum distance.
 */
object TrackAnalyzer {
    /**
     * Kilometres. A gap counts as an outlier only if it is both above the IQR upper bound and
     * longer than this.
     */
    private const val DISTANCE_THRESHOLD_KM = 4

    /**
     * Calculates the distances between consecutive points in the list.
     */
    private fun computeDistances(points: List<Track>): List<Double> {
        val distances = mutableListOf<Double>()
        val size = points.size
        // N points give N - 1 gaps. A single point gives an empty list, which makes percentile
        // throw.
        for (i in 1..<size) {
            val current = ParseGeoPoint(points[i - 1].lat, points[i - 1].lon)
            val next = ParseGeoPoint(points[i].lat, points[i].lon)
            val distance = current.distanceInKilometersTo(next)
            distances.add(distance)
        }
        return distances
    }

    /**
     * Computes the IQR and determines the outlier bounds.
     */
    private fun computeOutlierBounds(distances: List<Double>): Pair<Double, Double> {
        val q1 = percentile(distances, 25.0)
        val q3 = percentile(distances, 75.0)
        val iqr = q3 - q1
        val outlierStep = 1.5 * iqr
        val lowerBound = q1 - outlierStep
        val upperBound = q3 + outlierStep
        return Pair(lowerBound, upperBound)
    }

    /**
     * Computes the given percentile value from a list of numbers.
     *
     * @param data The list of data values.
     * @param percentile The percentile to compute (0-100).
     * @return The value at the given percentile.
     */
    private fun percentile(data: List<Double>, percentile: Double): Double {
        if (data.isEmpty()) {
            throw IllegalArgumentException("Data cannot be empty")
        }

        if (percentile < 0 || percentile > 100) {
            throw IllegalArgumentException("Percentile must be between 0 and 100")
        }

        // Sort the list in ascending order
        val sortedData = data.sorted()

        // Rank calculation
        val index = (percentile / 100) * (sortedData.size - 1)
        // The index is never negative, so toInt floors it. Example: 4 gaps at the 25th percentile
        // give index 0.75, so the result is d[0] + 0.75 * (d[1] - d[0]).
        val lowerIndex = index.toInt()

        // The last index, at percentile 100 or with one value, has no upper neighbour, so it is
        // returned as is.
        return if (lowerIndex + 1 < sortedData.size) {
            // If index is fractional, interpolate between lower and upper
            val weight = index - lowerIndex  // Fractional part
            sortedData[lowerIndex] + weight * (sortedData[lowerIndex + 1] - sortedData[lowerIndex])
        } else {
            // Exact match
            sortedData[lowerIndex]
        }
    }

    fun hasOutliers(trackList: List<Track>): Boolean {
        return try {
            // A one-point track passes this check but throws later.
            if (trackList.isEmpty()) return false
            // 1. calculate the distances between consecutive points
            val distances = computeDistances(trackList)

            // 2. compute Q1, Q3, and IQR and bounds
            val bounds = computeOutlierBounds(distances)

            // 3. Identify outliers
            val outliers = distances.filter { it > bounds.second && it > DISTANCE_THRESHOLD_KM }

            // 4. track is considered faulty if there are outliers exceeding 4km and the upper bound
            outliers.isNotEmpty()
        } catch (e: Exception) {
            // Any failure, including a single-point track, reports no outliers.
            e.printStackTrace()
            false
        }
    }
}
