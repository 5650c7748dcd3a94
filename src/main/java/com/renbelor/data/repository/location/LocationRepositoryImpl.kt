/*
 * Reverse-geocodes coordinates into a LocationPoint and maps autocomplete results, all through
 * iQGeocodeService. getGeoCode sends nine reverse requests, one at the point and one at each of
 * its eight neighbours. It merges the responses, turns them into AddressCandidate pairs, scores
 * them and maps the best one to a LocationPoint. Each successful result is stored in
 * lastLatLng/lastResult, and the next call reuses it when it is close and exact. If the
 * multi-point chain fails, a single-point request takes over, picking its result with
 * selectBestAddress. getLocationPoint chains a reverse call into autocompleteDetails, and
 * autocomplete only converts the response models into domain objects.
 */
package com.renbelor.data.repository.location

import android.util.Log
import com.google.gson.internal.LinkedTreeMap
import com.renbelor.data.model.autocomplete.AutoComplete
import com.renbelor.data.model.geocoder.GeoObject
import com.renbelor.data.network.service.iQGeocodeService
import com.renbelor.domain.model.autocomplete.Autocomplete
import com.renbelor.domain.model.location.LocationPoint
import com.renbelor.domain.repository.location.LocationRepository
import io.reactivex.Flowable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

class LocationRepositoryImpl @Inject constructor(
    private val service: iQGeocodeService
) : LocationRepository {

    @Volatile private var lastLatLng: Pair<Double, Double>? = null
    @Volatile private var lastResult: LocationPoint? = null

    /**
     * Offset in degrees between sample points, about 16.7 m of latitude (0.00015 × 111,195 m); the
     * longitude step shrinks with cos(latitude).
     */
    private val epsilon = 0.00015

    override fun getGeoCode(lat: Double, lng: Double): Flowable<LocationPoint> {
        val cached = lastLatLng
        if (cached != null) {
            // The cache is used only when the point is within 10 m and the cached result is exact,
            // so a non-exact result always causes a fresh lookup.
            val closeEnough = distanceMeters(cached.first, cached.second, lat, lng) < 10.0
            val cachedResult = lastResult
            if (closeEnough && cachedResult != null && cachedResult.exact) {
                Log.d("GeoDebug", "Cache hit (exact address) for lat=$lat, lng=$lng")
                return Flowable.just(cachedResult)
            }
        }

        // Centre point plus its eight neighbours, epsilon degrees apart
        // Each pair is (lng offset, lat offset)
        val offsets = listOf(
            0.0 to 0.0,
            epsilon to 0.0, -epsilon to 0.0,
            0.0 to epsilon, 0.0 to -epsilon,
            epsilon to epsilon, epsilon to -epsilon,
            -epsilon to epsilon, -epsilon to -epsilon
        )

        // Create a list of requests
        val requests = offsets.map { (lngOff, latOff) ->
            val reqLat = lat + latOff
            // The service takes "lng,lat" order, so the pair is written longitude first.
            val reqLng = lng + lngOff
            // Each request gives up after 700 ms and turns any error into an empty stream, so a
            // slow or failing neighbour just adds no candidates.
            service.reverse("$reqLng,$reqLat")
                .timeout(700, TimeUnit.MILLISECONDS, Schedulers.io())
                .onErrorResumeNext(Flowable.empty())
        }

        // merge runs all nine requests at once and emits in completion order, and toList waits
        // until every one has finished. When no candidate survives, fold gives null, RxJava's map
        // rejects that as an error, and control reaches the single-point fallback below.
        return Flowable.merge(requests)
            .flatMap { response ->
                val geoObjects = response.collection.geoObjects
                // geoObjects is a list of maps, and every value in every map may yield a
                // candidate.
                Flowable.fromIterable(extractAddressCandidates(geoObjects))
            }
            .filter { candidate -> isMeaningful(candidate.address) }
            .toList()
            .toFlowable()
            .map { candidates ->
                candidates.fold<AddressCandidate, AddressCandidate?>(null) { best, current ->
                    val currentScore = addressScore(current)
                    // A score of -1 lets the first candidate always replace the empty start.
                    // Because the comparison is strict, a tie keeps the earlier candidate: scores
                    // 120 then 120 keep the first, while 100 then 120 pick the second.
                    val bestScore = best?.let { addressScore(it) } ?: -1
                    if (best == null || bestScore < currentScore) current else best
                }
            }
            .flatMap { best ->
                Flowable.just(mapToLocationPoint(lat, lng, best))
            }
            .doOnNext { result ->
                lastLatLng = lat to lng
                // The cache is written only on this success path, after a best candidate was
                // found.
                lastResult = result
            }
            .onErrorResumeNext { throwable: Throwable ->
                Log.e("GeoDebug", "Error in multi-point geocoding", throwable)
                // Fallback to single point request if everything fails
                service.reverse("$lng,$lat")
                    .timeout(700, TimeUnit.MILLISECONDS, Schedulers.io())
                    .firstOrError()
                    .map { response ->
                        val candidates = extractAddressCandidates(response.collection.geoObjects)
                        // Unlike the main path, selectBestAddress falls back to all candidates
                        // when none has a house or street. An empty response fails firstOrError,
                        // and that error reaches the subscriber.
                        val best = selectBestAddress(candidates)
                        val result = mapToLocationPoint(lat, lng, best)
                        lastLatLng = lat to lng
                        lastResult = result
                        result
                    }
                    .toFlowable()
            }
    }

    /**
     * Keeps the address together with its GeoObject so that scoring can still read the precision.
     */
    private data class AddressCandidate(
        val address: GeoObject.Address,
        val geoObject: GeoObject
    )

    /**
     * Objects without property.geocoder.address are dropped, so the result may be shorter than the
     * number of map values.
     */
    private fun extractAddressCandidates(geoObjects: List<LinkedTreeMap<Any, GeoObject>>): List<AddressCandidate> {
        return geoObjects.flatMap { map ->
            map.values.mapNotNull { geoObject: GeoObject ->
                val address = geoObject.property?.geocoder?.address ?: return@mapNotNull null
                AddressCandidate(address, geoObject)
            }
        }
    }

    /**
     * True when at least one component is of kind "house" or "street".
     */
    private fun isMeaningful(address: GeoObject.Address): Boolean {
        return address.components.any {
            it.kind == "house" || it.kind == "street"
        }
    }

    private fun addressScore(candidate: AddressCandidate): Int {
        val address = candidate.address
        val hasHouse = address.components.any { it.kind == "house" }
        val hasStreet = address.components.any { it.kind == "street" }
        val precision = candidate.geoObject.property?.geocoder?.precision

        // Precision "exact" or "number" scores 120, above any component-based score. A street-only
        // address with "exact" beats house+street (100) without it.
        if (precision == "exact" || precision == "number") {
            return 120
        }

        return when {
            hasHouse && hasStreet -> 100
            hasHouse -> 80
            hasStreet -> 50
            else -> 10
        }
    }

    /**
     * Logs every candidate with its score before choosing; returns null for an empty list.
     */
    private fun selectBestAddress(list: List<AddressCandidate>): AddressCandidate? {
        if (list.isEmpty()) return null
        list.forEach { candidate ->
            val kinds = candidate.address.components.joinToString(", ") { it.kind ?: "null" }
            val precision = candidate.geoObject.property?.geocoder?.precision
            val streetName = candidate.address.components.firstOrNull { it.kind == "street" }?.name
            val houseName = candidate.address.components.firstOrNull { it.kind == "house" }?.name
            Log.d("GeoDebug", "precision=$precision, kinds=[$kinds], street=$streetName, house=$houseName, score=${addressScore(candidate)}")
        }
        // If nothing has a house or street, the whole list competes, so an address with only a
        // locality can still win with score 10.
        val best = list
            .filter { isMeaningful(it.address) }
            .ifEmpty { list }
            .fold<AddressCandidate, AddressCandidate?>(null) { best, current ->
                val currentScore = addressScore(current)
                val bestScore = best?.let { addressScore(it) } ?: -1

                if (best == null || bestScore < currentScore) {
                    current
                } else {
                    best
                }
            }

        if (best != null) {
            val kinds = best.address.components.joinToString(", ") { it.kind ?: "null" }
            val precision = best.geoObject.property?.geocoder?.precision
            Log.d("GeoDebug", "SELECTED: precision=$precision, kinds=[$kinds], score=${addressScore(best)}")
        }
        return best
    }

    private fun mapToLocationPoint(lat: Double, lng: Double, candidate: AddressCandidate?): LocationPoint {
        if (candidate == null) {
            // With no candidate, address and place become a single space, city is null and the
            // point is not exact.
            return LocationPoint(lat, lng, " ", " ", null, exact = false)
        }
        val address = candidate.address
        val city = address.components.firstOrNull { it.kind == "locality" }?.name
        val street = address.components.firstOrNull { it.kind == "street" }?.name
        // Defaults to "" so the isNotEmpty check below needs no null handling.
        val houseNumber = address.components.firstOrNull { it.kind == "house" }?.name ?: ""
        val area = address.components.firstOrNull { it.kind == "area" }?.name
        val district = address.components.firstOrNull { it.kind == "district" }?.name
        val airport = address.components.firstOrNull { it.kind == "airport" }?.name
        val other = address.components.firstOrNull { it.kind == "other" }?.name

        // Street "Lenina" and house "5" give "Lenina, 5"; without a street, it tries area,
        // district, other, airport, then the object's name.
        val title = when {
            !street.isNullOrEmpty() && houseNumber.isNotEmpty() -> "$street, $houseNumber"
            !street.isNullOrEmpty() -> street
            else -> area ?: district ?: other ?: airport ?: candidate.geoObject.name
        }

        // A null or blank title becomes a single space.
        val primaryName = title?.takeIf { it.isNotBlank() } ?: " "
        val precision = candidate.geoObject.property?.geocoder?.precision
        // Uses the same precision test as the 120 score; this flag decides whether getGeoCode may
        // reuse the cached result.
        val isExact = precision == "exact" || precision == "number"
        return LocationPoint(
            lat = lat,
            lng = lng,
            address = withCutTitles(primaryName),
            place = primaryName,
            city = city,
            exact = isExact
        )
    }

    /**
     * Haversine great-circle distance on a sphere of 6,371 km mean radius, returned in metres.
     */
    private fun distanceMeters(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
        val earthRadius = 6371e3
        val rLatDiff = Math.toRadians(lat2 - lat1)
        val rLngDiff = Math.toRadians(lng2 - lng1)

        val a = sin(rLatDiff / 2) * sin(rLatDiff / 2) +
                cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) *
                sin(rLngDiff / 2) * sin(rLngDiff / 2)

        val c = 2 * atan2(sqrt(a), sqrt(1 - a))
        return earthRadius * c
    }

    override fun getLocationPoint(lat: Double, lng: Double): Flowable<LocationPoint> {
        return service.reverse("$lng,$lat")
            .flatMap { nominatim ->
                val geoObject = nominatim.collection.geoObjects.firstOrNull()?.entries?.first()
                val geo = geoObject?.value
                val address = "${geo?.name},${geo?.description}"

                // This call passes [lat, lng] in that order, unlike the "lng,lat" string sent to
                // reverse.
                service.autocompleteDetails(address, arrayListOf(lat, lng))
                    .map { details ->
                        details to geo?.name
                    }
            }
            .map { (details, mainText) ->
                val matched = details.results?.sortedBy { it.exact }?.firstOrNull { !it.exact && it.address == mainText }
                    ?: details.results?.firstOrNull { it.address == mainText }
                LocationPoint(
                    lat = lat,
                    lng = lng,
                    address = withCutTitles(matched?.address),
                    place = matched?.address,
                    city = matched?.city,
                    exact = matched?.exact ?: false
                )
            }
    }

    override fun autocomplete(
        term: String,
        latLng: List<Double>,
        locality: String,
        country: String,
        area: String
    ): Flowable<List<Autocomplete>> {
        // A null results list gives an empty list, and missing fields become "" or 0.0. The type
        // becomes description and the response description becomes city.
        return service
            .autocomplete(term, latLng, locality, country, area)
            .map { model ->
                mutableListOf<Autocomplete>().also { list ->
                    model.results?.forEach { result: AutoComplete.Response ->
                        list.add(
                            Autocomplete(
                                address = result.name ?: "",
                                description = result.type ?: "",
                                city = result.description ?: "",
                                lat = result.lat ?: 0.0,
                                lng = result.lng ?: 0.0
                            )
                        )
                    }
                }
            }
    }

    /**
     * Turns every upstream error into one timer tick after the given delay on the io scheduler,
     * with no limit on how many errors it handles.
     */
    private fun retryDuration(delay: Long, timeUnit: TimeUnit): Function<Flowable<out Throwable>, Flowable<Any>> =
        Function { given: Flowable<out Throwable> ->
            given.flatMap<Any> {
                Flowable.timer(delay, timeUnit, Schedulers.io())
            }
        }

    /**
     * Shortens "проспект" to "пр-т" and "улица" to "ул." anywhere in the text, ignoring case; null
     * passes through unchanged.
     */
    private fun withCutTitles(value: String?): String? = value
        ?.replace("проспект", "пр-т", ignoreCase = true)
        ?.replace("улица", "ул.", ignoreCase = true)
}
