/*
 * Answers Geocoder lookups from cities.csv, read once: names by prefix match, positions by the
 * single nearest city.
 */
package com.Privator.stubs;

import android.location.Address;
import android.location.Geocoder;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the geocoding server, which cannot be had here: a Robolectric shadow of
 * android.location.Geocoder, registered for every run in src/test/resources/robolectric.properties.
 * It answers getFromLocationName and getFromLocation from the gazetteer cities.csv beside it
 * (city, country code, latitude, longitude; a sea has no country code).
 */
@Implements(Geocoder.class)
public class GazetteerGeocoder {

	private static List<String[]> cities;

	/** The cities whose names start with the given name, ignoring case, in the file's order. */
	@Implementation
	protected List<Address> getFromLocationName(String locationName, int maxResults) {
		String name = locationName.trim().toLowerCase(Locale.ROOT);
		List<Address> found = new ArrayList<>();
		for (String[] city : cities()) {
			if (found.size() < maxResults && !name.isEmpty()
					&& city[0].toLowerCase(Locale.ROOT).startsWith(name)) {
				found.add(address(city));
			}
		}
		return found;
	}

	/** The city nearest to the position (by great-circle distance). */
	@Implementation
	protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
		// Unlike Android's Geocoder, which rejects out-of-range coordinates and may return up to
		// maxResults addresses, this checks no range and always returns exactly one, ignoring
		// maxResults.
		String[] nearest = null;
		double best = Double.MAX_VALUE;
		for (String[] city : cities()) {
			double lat = Math.toRadians(Double.parseDouble(city[2]));
			double dLat = lat - Math.toRadians(latitude);
			double dLon = Math.toRadians(Double.parseDouble(city[3]) - longitude);
			// haversine: grows with the distance
			double h = Math.pow(Math.sin(dLat / 2), 2)
					+ Math.cos(lat) * Math.cos(Math.toRadians(latitude)) * Math.pow(Math.sin(dLon / 2), 2);
			if (h < best) {
				best = h;
				nearest = city;
			}
		}
		return Collections.singletonList(address(nearest));
	}

	private static Address address(String[] city) {
		Address a = new Address(Locale.getDefault());
		a.setLocality(city[0]);
		a.setCountryCode(city[1].isEmpty() ? null : city[1]);
		a.setLatitude(Double.parseDouble(city[2]));
		a.setLongitude(Double.parseDouble(city[3]));
		return a;
	}

	private static synchronized List<String[]> cities() {
		if (cities == null) {
			List<String[]> rows = new ArrayList<>();
			try (BufferedReader in = new BufferedReader(new InputStreamReader(
					GazetteerGeocoder.class.getResourceAsStream("cities.csv"), StandardCharsets.UTF_8))) {
				for (String line; (line = in.readLine()) != null; ) {
					if (!line.isEmpty() && !line.startsWith("#")) {
						rows.add(line.split(","));
					}
				}
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
			cities = rows;
		}
		return cities;
	}
}
