// Look-ups: places, companies, notifications, and the masked numbers a number-masking provider leases.
const { M, query, pointer, escapeRegex, fail, requireUser, requireDriver } = require('./common');

/** A leased number stays with the same pair of phones for this long. */
const MASKED_CALL_LIFETIME_MS = 4 * 60 * 60 * 1000;

/**
 * The number the driver dials to reach the passenger without either seeing the other's: one of the
 * passenger's country and area code, recorded in MaskedCall as a masking provider would lease it.
 */
Parse.Cloud.define('registerCallAndGetNumber', async request => {
  const driver = await requireDriver(request, null);
  const { fromNumber, toNumber } = request.params;
  if (!fromNumber || !toNumber) throw fail(Parse.Error.VALIDATION_ERROR, 'fromNumber and toNumber are required');
  const leased = await (await query('MaskedCall')).equalTo('fromNumber', fromNumber).equalTo('toNumber', toNumber)
    .greaterThan('createdAt', new Date(Date.now() - MASKED_CALL_LIFETIME_MS)).first(M);
  if (leased) return leased.get('proxyNumber');
  const proxyNumber = String(toNumber).slice(0, -8) + String(Math.floor(Math.random() * 1e8)).padStart(8, '0');
  return (await new Parse.Object('MaskedCall').save({ driver, fromNumber, toNumber, proxyNumber }, M)).get('proxyNumber');
});

/** [lat, lng] of the Place the text names (the class routes.js's autosuggest searches). */
Parse.Cloud.define('geocodeSimpleSearch', async ({ params }) => {
  const text = String(params.descricao ?? '').trim();
  if (!text) throw fail(Parse.Error.VALIDATION_ERROR, 'descricao is required');
  const pattern = escapeRegex(text);
  const exact = Parse.Query.or((await query('Place')).equalTo('label', text), (await query('Place')).equalTo('title', text));
  const similar = Parse.Query.or((await query('Place')).matches('label', pattern, 'i'), (await query('Place')).matches('title', pattern, 'i'));
  const place = await exact.first(M) || await similar.first(M);
  if (!place) throw fail(Parse.Error.OBJECT_NOT_FOUND, 'Place not found');
  return [place.get('location').latitude, place.get('location').longitude];
});

/** Companies (Empresas) of a city, for sign-up and the taximeter. */
Parse.Cloud.define('searchCompaniesByCity', async ({ params }) => {
  const companies = await (await query('Empresas')).equalTo('cidade', pointer('Cidade', params.cityId))
    .notEqualTo('lixeira', true).ascending('nome').limit(1000).find(M);
  return companies.map(company => ({ id: company.id, name: company.get('nome') }));
});

const ACCENTS = { a: 'aáàâãä', e: 'eéèêë', i: 'iíìîï', o: 'oóòôõö', u: 'uúùûü', c: 'cç', n: 'nñ' };

/** A pattern matching the text with or without accents (StartRideLambda sends it without them, lowercased). */
const accentInsensitive = text => escapeRegex(text)
  .replace(/[aeioucn]/gi, ch => { const set = ACCENTS[ch.toLowerCase()]; return `[${set}${set.toUpperCase()}]`; });

/** The company with this name (null when none), as CompanyModels.CompanyInfo. */
Parse.Cloud.define('searchCompany', async request => {
  await requireUser(request);
  const name = String(request.params.searchName ?? '').trim();
  const company = name && await (await query('Empresas')).matches('nome', `^${accentInsensitive(name)}$`, 'i')
    .notEqualTo('lixeira', true).first(M);
  if (!company) return null;
  const location = company.get('localizacao');
  return { id: company.id, name: company.get('nome'), address: company.get('endereco'), latitude: location?.latitude, longitude: location?.longitude };
});

/**
 * The push notifications sent to the signed-in user, newest first: LogPushNotifications rows for
 * the app, whose `city` and `user` are the user's or unset (sent to all).
 */
Parse.Cloud.define('listNotifications', async request => {
  const user = await requireUser(request);
  const { currentApp, cityId, limit = 10, skip = 0 } = request.params;
  const notifications = () => query('LogPushNotifications');
  // (PostgreSQL's $in can't match an unset pointer, hence equal-or-unset as an $or.)
  const forAllOr = async (field, value) => value == null ? (await notifications()).doesNotExist(field)
    : Parse.Query.or((await notifications()).equalTo(field, value), (await notifications()).doesNotExist(field));
  return Parse.Query.and(await forAllOr('app', currentApp), await forAllOr('user', pointer('_User', user.id)),
    await forAllOr('city', cityId && pointer('Cidade', cityId)))
    .descending('createdAt').limit(Number(limit)).skip(Number(skip))
    .find(M);
});
