// Booked (scheduled) rides: BookedRaces rows with a StatusCorrida status (NewRequest while open,
// Accepted once a driver took it, ScheduleCanceled when called off), the driver in `taxista` and,
// once started, the ride in `corrida`.
const { M, query, rideStatus, fail, requireDriver } = require('./common');

/** The app lets a driver start a booked ride from 15 minutes before its time (BookedRidesFragment). */
const START_WINDOW_MS = 15 * 60 * 1000;

const startOfToday = () => new Date(new Date().setHours(0, 0, 0, 0)).getTime();
const endOfToday = () => startOfToday() + 24 * 60 * 60 * 1000;

/** Open booked rides of the driver's city (all cities for a driver without one). */
async function openBookings(driver) {
  const open = (await query('BookedRaces')).equalTo('status', rideStatus('NewRequest')).doesNotExist('taxista');
  return driver.get('cidade') ? open.equalTo('cidade', driver.get('cidade')) : open;
}

async function booking(id) {
  const booked = await (await query('BookedRaces')).equalTo('objectId', id).first(M);
  if (!booked) throw fail(Parse.Error.OBJECT_NOT_FOUND, 'Booked ride not found');
  return booked;
}

/** The driver's booked rides not started yet, from today on (only today with onlyTodayRaces). */
Parse.Cloud.define('getDriverBookedRaces', async request => {
  const driver = await requireDriver(request);
  const mine = (await query('BookedRaces')).equalTo('taxista', driver).equalTo('status', rideStatus('Accepted'))
    .doesNotExist('corrida').greaterThanOrEqualTo('whenToCallRaceMs', startOfToday()).ascending('whenToCallRaceMs');
  if (request.params.onlyTodayRaces) mine.lessThan('whenToCallRaceMs', endOfToday());
  return mine.find(M);
});

/** The open booked rides still ahead (only today's with onlyTodayRaces). */
Parse.Cloud.define('showAllBookedRaces', async request => {
  const open = (await openBookings(await requireDriver(request))).greaterThanOrEqualTo('whenToCallRaceMs', Date.now())
    .ascending('whenToCallRaceMs');
  if (request.params.onlyTodayRaces) open.lessThan('whenToCallRaceMs', endOfToday());
  return open.find(M);
});

/** How many open booked rides were made after `date` (ms). */
Parse.Cloud.define('countNewBookedRaces', async request => (await openBookings(await requireDriver(request)))
  .greaterThan('createdAt', new Date(Number(request.params.date) || 0)).count(M));

Parse.Cloud.define('relateDriverAndBookedRace', async request => {
  const driver = await requireDriver(request);
  const booked = await booking(request.params.bookedRaceId);
  if (booked.get('taxista') || booked.get('status')?.id !== 'NewRequest') {
    throw fail(Parse.Error.OBJECT_NOT_FOUND, 'Booked ride no longer open');
  }
  await booked.save({ taxista: driver, status: rideStatus('Accepted') }, M);
  return true;
});

/** The driver gives the booked ride back: it is open again. */
Parse.Cloud.define('removeDriverFromBookedRace', async request => {
  const driver = await requireDriver(request, null);
  const booked = await booking(request.params.bookedRaceId);
  if (booked.get('taxista')?.id !== driver.id) throw fail(Parse.Error.OPERATION_FORBIDDEN, 'Not this driver\'s booked ride');
  booked.unset('taxista');
  await booked.save({ status: rideStatus('NewRequest') }, M);
  return true;
});

/**
 * Makes the booked ride a Corrida accepted by the driver, with its chat. 5503: not (or no longer)
 * the driver's; 5504: too early, the message being the milliseconds until it may start.
 */
Parse.Cloud.define('startBookedRace', async request => {
  const driver = await requireDriver(request, null);
  const booked = await booking(request.params.bookedRaceId);
  if (booked.get('taxista')?.id !== driver.id || booked.get('status')?.id !== 'Accepted') {
    throw fail(5503, 'Booked ride is not assigned to this driver');
  }
  if (booked.get('corrida')) return { success: true, race: { id: booked.get('corrida').id } };
  const wait = booked.get('whenToCallRaceMs') - START_WINDOW_MS - Date.now();
  if (wait > 0) throw fail(5504, String(wait));
  const chat = await new Parse.Object('LogChatCorrida').save({ chat: [] }, M);
  const ride = new Parse.Object('Corrida', {
    status: rideStatus('Accepted'), taxista: driver, chat, bookedRace: booked,
    origem_texto: booked.get('originText'), destino_texto: booked.get('destinyText'),
    estimatedPrice: String(booked.get('estimatedPrice') ?? ''),
  });
  for (const key of ['cliente', 'servico', 'metodo_pagamento', 'cidade', 'origem', 'destino']) {
    if (booked.has(key)) ride.set(key, booked.get(key));
  }
  await ride.save(null, M);
  await booked.save({ corrida: ride }, M);
  return { success: true, race: { id: ride.id } };
});
