// Helpers shared by the stand-in cloud functions.
const { distanceInMeters } = require('../geo');

/** Cloud code reads and writes every class with the master key; the functions check the caller. */
const M = { useMasterKey: true };

const pointer = (className, id) => Parse.Object.extend(className).createWithoutData(id);

/** Ride statuses are StatusCorrida rows whose objectIds are the status names (data/ParseRide.kt). */
const rideStatus = name => pointer('StatusCorrida', name);

const escapeRegex = text => String(text).replace(/[.*+?^${}()|[\]\\]/g, '\\$&');

const digits = text => String(text ?? '').replace(/\D/g, '');

const fail = (code, message) => new Parse.Error(code, message);

/**
 * A point stored as a GeoPoint or as [lat, lng]: Parse Server allows one GeoPoint field per class, so
 * a second point of a row (a destination, an end point) can only be kept as a pair.
 */
function latLng(value) {
  if (Array.isArray(value) && value.length >= 2) return { latitude: Number(value[0]), longitude: Number(value[1]) };
  return value && value.latitude != null ? { latitude: value.latitude, longitude: value.longitude } : null;
}

const P = targetClass => ['Pointer', targetClass];

/**
 * The columns the functions query on, in the classes that others' rows fill. PostgreSQL refuses a
 * query that names a column no row has set yet, so query() adds the missing ones first.
 */
const COLUMNS = {
  Taxista: { user: P('_User'), celular: 'String', cpf: 'String', rg: 'String', email: 'String', renavam: 'String', lixeira: 'Boolean' },
  Cliente: { user: P('_User'), celular: 'String' },
  Corrida: { status: P('StatusCorrida'), taxista: P('Taxista'), servico: P('Servicos'), origem: 'GeoPoint', total: 'Number' },
  CorridaOffline: { status: P('StatusCorrida'), taxista: P('Taxista'), total: 'Number' },
  BookedRaces: { status: P('StatusCorrida'), taxista: P('Taxista'), cidade: P('Cidade'), corrida: P('Corrida'), whenToCallRaceMs: 'Number' },
  LogPushNotifications: { app: 'String', user: P('_User'), city: P('Cidade') },
  Empresas: { cidade: P('Cidade'), nome: 'String', lixeira: 'Boolean' },
  Place: { title: 'String', label: 'String', location: 'GeoPoint' },
  Cidade: { shape: 'Polygon', status: 'Boolean' },
  Servicos: { ativo: 'Boolean' },
  ConfiguracoesPreco: { padrao: 'Boolean' },
  SplitterTransaction: { driver: P('Taxista'), amount: 'Number' },
  Bank: { number: 'String' },
  DriverCampaign: { city: P('Cidade'), trash: 'Boolean', endDate: 'Date' },
};

/** A query on the class, once the class (if it exists) has the columns the functions query on. */
async function query(className) {
  const wanted = COLUMNS[className] || {};
  const schema = new Parse.Schema(className);
  const fields = Object.keys(wanted).length ? await schema.get().then(s => s.fields, () => null) : null;
  const missing = fields ? Object.keys(wanted).filter(name => !fields[name]) : [];
  if (missing.length) {
    for (const name of missing) {
      const [type, targetClass] = [].concat(wanted[name]);
      schema.addField(name, type, { targetClass });
    }
    await schema.update().catch(() => {}); // another call may have added them meanwhile
  }
  return new Parse.Query(className);
}

/** The signed-in user; chat and signature uploads also send the token as the sessionToken param. */
async function requireUser(request) {
  if (request.user) return request.user;
  const token = request.params.sessionToken;
  if (token) {
    const session = await new Parse.Query('_Session').equalTo('sessionToken', token).include('user').first(M);
    if (session && (!session.get('expiresAt') || session.get('expiresAt') > new Date())) return session.get('user');
  }
  throw fail(Parse.Error.INVALID_SESSION_TOKEN, 'Invalid session token');
}

/** The caller's Taxista row; a driverId param, when sent, must be that row. */
async function requireDriver(request, driverId = request.params.driverId) {
  const user = await requireUser(request);
  const driver = await (await query('Taxista')).equalTo('user', user).first(M);
  if (!driver) throw fail(Parse.Error.OBJECT_NOT_FOUND, 'Driver not found');
  if (driverId && driverId !== driver.id) throw fail(Parse.Error.OPERATION_FORBIDDEN, 'Not the signed-in driver');
  return driver;
}

/** The one ConfiguracoesApp row the app reads (AppConfigManager takes the first). */
const appConfig = async () => (await (await query('ConfiguracoesApp')).first(M)) || new Parse.Object('ConfiguracoesApp');

/** The active city whose shape holds the point, as City.getCityIdByLocation finds it; where shapes overlap, the newest. */
const cityAt = async (lat, lng) => (await query('Cidade'))
  .polygonContains('shape', new Parse.GeoPoint(lat, lng)).equalTo('status', true).descending('createdAt').first(M);

/**
 * Distance (m) and time (s) between two points, kept in the "routes" index (RouteIndex: origin
 * GeoPoint, destination [lat, lng]) that deleteFromElasticSearch clears. There is no road network
 * here: like the OSRM stand-in in routes.js, a route is the straight line driven at 40 km/h.
 */
async function route(lat1, lng1, lat2, lng2) {
  const [origin, destination] = [[lat1, lng1], [lat2, lng2]].map(point => latLng(point));
  const indexed = await findIndexedRoute(origin, destination);
  if (indexed) return { distance: indexed.get('distance'), time: indexed.get('time') };
  const distance = distanceInMeters(origin.latitude, origin.longitude, destination.latitude, destination.longitude);
  const time = distance / (40 / 3.6);
  await new Parse.Object('RouteIndex').save({
    index: 'routes', origin: new Parse.GeoPoint(origin), destination: [destination.latitude, destination.longitude], distance, time,
  }, M);
  return { distance, time };
}

/** A route of the index whose ends lie within a metre of the given points ({ latitude, longitude }). */
async function findIndexedRoute(origin, destination, index = 'routes') {
  const near = await (await query('RouteIndex')).equalTo('index', index)
    .withinKilometers('origin', new Parse.GeoPoint(origin), 0.001, false).find(M);
  return near.find(r => {
    const end = latLng(r.get('destination'));
    return distanceInMeters(end.latitude, end.longitude, destination.latitude, destination.longitude) < 1;
  });
}

module.exports = {
  M, query, pointer, rideStatus, escapeRegex, digits, latLng, fail, requireUser, requireDriver, appConfig, cityAt, route,
  findIndexedRoute,
};
