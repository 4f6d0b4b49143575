// Rides: loading them, the radar, routes, prices and the driven track.
const {
  M, query, pointer, rideStatus, latLng, fail, requireUser, requireDriver, appConfig, cityAt, route, findIndexedRoute,
} = require('./common');
const { priceConfig, fare, longRideKm, money } = require('./pricing');

/** What data/ParseRide.kt reads through pointers: service, passenger, payment, rating, promo code, linked rides. */
const RIDE_INCLUDES = ['servico', 'cliente', 'metodo_pagamento', 'avaliacao', 'codigo_promocional', 'relatedRides'];

const APP_FIX_ID = 'JAtgHaT10t';
const APP_PERCENT_ID = 'iLtPHjT9Rt';

Parse.Cloud.define('getRace', async request => {
  await requireUser(request);
  const ride = await (await query('Corrida')).equalTo('objectId', request.params.raceID).include(RIDE_INCLUDES).first(M);
  if (!ride) throw fail(Parse.Error.OBJECT_NOT_FOUND, 'Ride not found');
  return ride;
});

/** The search radius (km, raio_busca) as AppConfig ends up with it: the city's settings over the app's. */
async function searchRadiusKm(driver) {
  const config = await appConfig();
  const city = driver.get('cidade') && await (await query('Cidade')).equalTo('objectId', driver.get('cidade').id).first(M);
  const candidates = [city?.get('configGeneral'), city?.get('configsDriver'), config.get('configuracoes_app_motorista')]
    .map(c => c?.raio_busca).concat(config.get('raio_busca'));
  return Number(candidates.find(r => Number(r) > 0)) || 10;
}

/** The radar: open requests for the driver's services, nearest first. */
Parse.Cloud.define('listNearestNewRides', async request => {
  const driver = await requireDriver(request, null);
  const { coordinates = {}, services = [] } = request.params;
  if (!services.length) return [];
  return (await query('Corrida'))
    .equalTo('status', rideStatus('NewRequest'))
    .doesNotExist('taxista')
    .containedIn('servico', services.map(id => pointer('Servicos', id)))
    .withinKilometers('origem', new Parse.GeoPoint(Number(coordinates.lat), Number(coordinates.lng)), await searchRadiusKm(driver), true)
    .include(RIDE_INCLUDES)
    .limit(20)
    .find(M);
});

Parse.Cloud.define('routeEstimateDriver', async ({ params }) => route(params.lat1, params.lng1, params.lat2, params.lng2));

/** A price as fareEstimateNew sends it (text), or undefined where the price is manual (668). */
function priceText(config, distance, time, longKm) {
  try {
    return fare(config, distance, time, longKm).price.toFixed(2);
  } catch (error) {
    if (error.code === 668) return undefined;
    throw error;
  }
}

/**
 * A new destination for a ride in progress (RideInProgressPresenter): the price of each active
 * service of the city at the origin, and the price of the default price row.
 */
Parse.Cloud.define('fareEstimateNew', async ({ params }) => {
  const { lat1, lng1, lat2, lng2 } = params;
  if ([lat1, lng1, lat2, lng2].some(v => v == null)) throw fail(Parse.Error.VALIDATION_ERROR, 'Origin and destination are required');
  const { distance, time } = await route(lat1, lng1, lat2, lng2);
  const longKm = await longRideKm();
  const city = await cityAt(lat1, lng1);
  const ids = (city?.get('servicos') || []).map(s => s.idServico);
  const active = ids.length ? await (await query('Servicos')).containedIn('objectId', ids).equalTo('ativo', true).find(M) : [];
  const services = [];
  for (const service of active) {
    services.push({ service, price: priceText(await priceConfig(city, service.id), distance, time, longKm) });
  }
  const standard = await (await query('ConfiguracoesPreco')).equalTo('padrao', true).first(M);
  const price = standard ? priceText(standard.toJSON(), distance, time, longKm) : undefined;
  if (price === undefined && !services.some(s => s.price)) throw fail(Parse.Error.OBJECT_NOT_FOUND, 'No price for this route');
  return { services, price };
});

/** The taximeter's price for the destination the driver picked: the service's offline price row. */
Parse.Cloud.define('fareEstimateOffline', async ({ params }) => {
  const { latOrigin, lngOrigin, latDestiny, lngDestiny, serviceId, cityId } = params;
  if ([latOrigin, lngOrigin, latDestiny, lngDestiny].some(v => v == null)) {
    throw fail(Parse.Error.VALIDATION_ERROR, 'Origin and destination are required');
  }
  const city = cityId ? await (await query('Cidade')).equalTo('objectId', cityId).first(M) : await cityAt(latOrigin, lngOrigin);
  const config = await priceConfig(city, serviceId, true);
  const { distance, time } = await route(latOrigin, lngOrigin, latDestiny, lngDestiny);
  return { finalPrice: fare(config, distance, time, await longRideKm()).price, distance: Math.round(distance), time: Math.round(time) };
});

/** A Corrida or, failing that, a CorridaOffline (taximeter) ride of the driver. */
async function driversRide(driver, id) {
  for (const className of ['Corrida', 'CorridaOffline']) {
    const ride = await (await query(className)).equalTo('objectId', id).first(M);
    if (ride) {
      if (ride.get('taxista')?.id !== driver.id) throw fail(Parse.Error.OPERATION_FORBIDDEN, 'Not this driver\'s ride');
      return ride;
    }
  }
  throw fail(Parse.Error.OBJECT_NOT_FOUND, 'Ride not found');
}

/**
 * Seconds with the passenger: from the first tracked point with the passenger to the track's first
 * hand-in (RideManager.recordRideEnd sends it as the ride ends); without a track, distance over speed.
 */
async function secondsDriven(rideId, distance, averageSpeed) {
  const track = await (await query('RideTrack')).equalTo('rideId', rideId).first(M);
  const withClient = (track?.get('routes') || []).find(r => r.type === 'routeWithClient');
  if (withClient?.createdAt) return Math.max(0, (track.createdAt.getTime() - Number(withClient.createdAt)) / 1000);
  return distance / (Number(averageSpeed) > 0 ? Number(averageSpeed) : 40 / 3.6);
}

/** The planned route's length, trusted over a GPS track with outliers. */
async function plannedDistance(ride) {
  const offline = ride.className === 'CorridaOffline';
  const from = latLng(ride.get(offline ? 'origemGeoPoint' : 'origem'));
  const to = latLng(ride.get(offline ? 'destino_coordenadas' : 'destino')) || latLng(ride.get('estimatedDestiny'));
  return from && to ? (await route(from.latitude, from.longitude, to.latitude, to.longitude)).distance : null;
}

/**
 * The app's fee on a ride, by the driver's plan (AppConfig.calculateBillingSystemFee): the driver's
 * own customBillingSystem when active, else the city's driverBillingSystem, else the plan's row.
 */
async function appFee(driver, city, value) {
  const planId = driver.get('sistema_cobranca')?.id;
  const custom = driver.get('customBillingSystem');
  const plan = planId && await (await query('SistemaCobrancaCondutor')).equalTo('objectId', planId).first(M);
  const config = (custom?.active && custom.configuracoes) || city?.get('driverBillingSystem')?.[planId]?.config ||
    plan?.get('configuracoes') || {};
  if (planId === APP_PERCENT_ID && config.appPercent != null) return value * config.appPercent / 100;
  if (planId === APP_FIX_ID && config.appFix != null) return config.appFix;
  return 0;
}

/**
 * The final price of a finished ride (PaymentInfoFetcher), from the driven distance and time, the
 * stops, the toll and the ride's discount; records the distance and duration on the ride.
 */
Parse.Cloud.define('calculatePriceNew', async request => {
  const { raceID, cityID, hasOutliers, averageSpeed } = request.params;
  const driver = await requireDriver(request, null);
  const ride = await driversRide(driver, raceID);
  const cityId = cityID || ride.get('cidade')?.id;
  const city = cityId && await (await query('Cidade')).equalTo('objectId', cityId).first(M);
  const config = await priceConfig(city, ride.get('servico')?.id, ride.className === 'CorridaOffline');
  const distance = (hasOutliers && await plannedDistance(ride)) || Number(request.params.distance) || 0;
  const seconds = await secondsDriven(raceID, distance, averageSpeed);
  const { price, time } = fare(config, distance, seconds, await longRideKm());
  const stops = money((ride.get('waypoints') || []).length * (Number(config.taxa_por_parada) || 0));
  const tollValue = ride.get('hasToll') ? Number(ride.get('tollValue')) || 0 : 0;
  const discount = Math.min(Number(ride.get('desconto')) || 0, price);
  const finalValue = money(price + stops + tollValue - discount);
  await ride.save({ distancia: distance, duracao: Math.round(seconds * 1000) }, M);
  return {
    preco_corrida: price, desconto_promocao: discount, taxa: 0, tempo: time, valor_final: finalValue, tollValue,
    taxa_por_parada: stops,
    // No passenger debit or credit is kept anywhere; the fee is the driver's plan's.
    paymentVariation: { debit: 0, credits: 0, appFee: money(await appFee(driver, city, finalValue)) },
  };
});

/** The driven track of a ride (TrackingLogSaver), one RideTrack row per ride. */
Parse.Cloud.define('createRideTrack', async request => {
  const { rideId, trackDriver, isOfflineRide } = request.params;
  const driver = await requireDriver(request, null);
  await driversRide(driver, rideId);
  const routes = JSON.parse(trackDriver || '[]');
  const track = (await (await query('RideTrack')).equalTo('rideId', rideId).first(M)) || new Parse.Object('RideTrack');
  await track.save({ rideId, isOfflineRide: !!isOfflineRide, driver, routes }, M);
  return true;
});

/** Drops a route from the route index (see common.route). */
Parse.Cloud.define('deleteFromElasticSearch', async request => {
  await requireUser(request);
  const { index, origin, destination } = request.params;
  if (!origin || !destination) throw fail(Parse.Error.VALIDATION_ERROR, 'origin and destination are required');
  const indexed = await findIndexedRoute(latLng(origin), latLng(destination), index);
  if (!indexed) return { success: false, message: 'Route not found' };
  await indexed.destroy(M);
  return { success: true, message: 'Route deleted' };
});

/**
 * A driver's save that changes the status of a ride the passenger cancelled meanwhile is refused with 267
 * (ParseRide.save); one that keeps the cancelled status, with the boarding distance, is stored.
 */
Parse.Cloud.beforeSave('Corrida', async ({ object, original, master }) => {
  const stored = original?.get('status')?.id;
  const changed = object.dirty('status') && object.get('status')?.id !== stored;
  if (!master && changed && (stored === 'CanceledByClient' || stored === 'RequestCancelled')) {
    throw fail(267, 'Ride was cancelled');
  }
});
