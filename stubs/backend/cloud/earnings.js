// The earnings summary the service keeps beside the rides: DriverMonthlyHistoric, one row per driver and
// month (dateKey "MM/yyyy", the month the ride was made in), holding the month's finished rides of both
// kinds and their total. The ride history reads it from 2021 on (data/FindRidesInMonthlyHistoric.kt).
// Also the campaigns' query, which this database can't run as the app asks it.
const { M, query } = require('./common');

const dateKey = date => `${String(date.getMonth() + 1).padStart(2, '0')}/${date.getFullYear()}`;

/** A ride that is (now) finished joins its driver's month once. */
async function addToMonth(ride) {
  const driver = ride.get('taxista');
  if (ride.get('status')?.id !== 'Completed' || !driver) return;
  const key = dateKey(ride.createdAt);
  const month = (await (await query('DriverMonthlyHistoric')).equalTo('driver', driver).equalTo('dateKey', key).first(M)) ||
    new Parse.Object('DriverMonthlyHistoric', { driver, dateKey: key, rides: [], totalMonth: 0 });
  if (month.get('rides').some(r => r.id === ride.id && r.className === ride.className)) return;
  month.add('rides', ride);
  month.increment('totalMonth', Number(ride.get('total')) || 0);
  await month.save(null, M);
}

for (const className of ['Corrida', 'CorridaOffline']) {
  Parse.Cloud.afterSave(className, ({ object }) => addToMonth(object));
}

/**
 * The app lists the campaigns whose trash is unset or false, as trash $in [null, false] (data/Campaign.kt).
 * Parse Server's PostgreSQL adapter fails on null inside $in, and on a column no campaign has set yet: the
 * columns are added first and the condition asked as its equal for a boolean, trash $ne true.
 */
Parse.Cloud.beforeFind('DriverCampaign', async ({ query: found }) => {
  await query('DriverCampaign');
  const json = found.toJSON();
  const trash = json.where?.trash?.$in;
  if (!trash || trash.some(value => value !== null && value !== false)) return found;
  json.where.trash = { $ne: true };
  return Parse.Query.fromJSON('DriverCampaign', json);
});
