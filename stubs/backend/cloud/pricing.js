// Fares from the ConfiguracoesPreco rows, by the rules of core/OfflinePriceCalculator.kt (the app's
// own fallback when the server can't price a ride), so the server and the app agree.
const { M, query, fail, appConfig } = require('./common');

/**
 * The price row of a service in a city: the city's `servicos` entry names it (idPrecoOffline first
 * for taximeter rides); without one, the row flagged `padrao`.
 */
async function priceConfig(city, serviceId, offline = false) {
  const entry = (city?.get('servicos') || []).find(s => s.idServico === serviceId);
  const id = (offline && entry?.idPrecoOffline) || entry?.idPreco;
  const prices = await query('ConfiguracoesPreco');
  const row = id ? await prices.get(id, M) : await prices.equalTo('padrao', true).first(M);
  if (!row) throw fail(Parse.Error.OBJECT_NOT_FOUND, 'No price configuration');
  return row.toJSON();
}

/** The tariff in force: bandeira1Obj, or with habilitar_bandeiras the latest one begun by this hour. */
function tariffAt(config, now) {
  if (!config.habilitar_bandeiras) return config.bandeira1Obj;
  const tariffs = [config.bandeira1Obj, config.bandeira2Obj, config.bandeira3].filter(Boolean)
    .sort((a, b) => (a.horario ?? -Infinity) - (b.horario ?? -Infinity));
  const begun = tariffs.filter(t => t.horario != null && t.horario <= now.getHours());
  // Before the first start hour, the latest-starting tariff carries over past midnight.
  const scheduled = begun.length ? begun[begun.length - 1] : tariffs[tariffs.length - 1];
  const weekend = now.getDay() === 0 || now.getDay() === 6;
  // With bandeira2_fds, weekends keep the second tariff unless the scheduled one is of type 3.
  return !weekend || !config.bandeira2_fds || scheduled?.tipo === 3 ? scheduled : config.bandeira2Obj;
}

const money = value => Math.round(value * 100) / 100;

/**
 * The fare for a distance (m) and a duration (s): { price, time } with `time` the part charged for
 * the minutes. A config with the meter off (mototaximetro_ativo false) is a manual price: 668.
 */
function fare(config, distance, seconds, longRideKm, now = new Date()) {
  if (config.mototaximetro_ativo === false) throw fail(668, 'Manual Price is Active');
  const t = tariffAt(config, now) || {};
  const time = t.minutos != null ? Math.floor(seconds) * t.minutos / 60 : 0;
  if (config.valor_fixo && t.minimo != null) return { price: money(t.minimo), time: 0 };
  const km = distance / 1000;
  // Past the long-ride distance the long rate applies to the whole distance.
  const perKm = km >= (longRideKm || 30) && t.precoKmLongaCorrida != null ? t.precoKmLongaCorrida : (t.preco_km ?? 0);
  let price = (t.preco_base ?? 0) + km * perKm + time;
  if (t.minimo != null && price < t.minimo) price = t.minimo;
  if (t.preco_max != null && price > t.preco_max) price = t.preco_max;
  return { price: money(price), time: money(time) };
}

/** The long-ride distance (km) of ConfiguracoesApp, as the app reads it (corridaLongaDistancia). */
const longRideKm = async () => (await appConfig()).get('corridaLongaDistancia');

module.exports = { priceConfig, fare, longRideKm, money };
