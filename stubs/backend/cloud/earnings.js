// The earnings summary the service keeps beside the rides: DriverMonthlyHistoric, one row per driver and
// month (dateKey "MM/yyyy", the month the ride was made in), holding the month's finished rides of both
// kinds and their total. The ride history reads it from 2021 on (data/FindRidesInMonthlyHistoric.kt).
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
