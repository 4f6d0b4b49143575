// Stand-in for the service's cancel-justification page (not its own): what RideCancelFragment opens under the
// app's host, /public/web/justification-cancel.html?rideId&type=driver&appPackage&sessionToken. The driver
// says why the ride is cancelled; the reason is stored on the ride (cancelReason, cancelledBy) for the driver
// whose session token the page got, then the page calls the app's bridge Android.finish(), on which the app
// saves the ride as CanceledByDriver.
const express = require('express');
const { M, query, fail, requireDriver } = require('./cloud/common');

const router = express.Router();
const REASONS = ['Passenger not at the pickup', 'Passenger asked to cancel', 'Problem with the vehicle', 'Other'];

router.get('/public/web/justification-cancel.html', (req, res) => res.type('html').send(`<!DOCTYPE html>
<html><head><meta charset="utf-8"><meta name="viewport" content="width=device-width, initial-scale=1">
<title>Cancel the ride</title></head>
<body style="font-family: sans-serif; padding: 16px">
<form id="cancel">${REASONS.map(r => `<p><label><input type="radio" name="reason" value="${r}" required> ${r}</label></p>`).join('')}
<p><textarea id="note" rows="3" style="width: 100%" placeholder="Details"></textarea></p>
<button>Cancel the ride</button></form>
<p id="error" style="color: #b00020"></p>
<script>
const params = new URLSearchParams(location.search);
document.getElementById('cancel').onsubmit = event => {
  event.preventDefault();
  const reason = [document.querySelector('[name=reason]:checked').value, note.value.trim()].filter(Boolean).join(': ');
  fetch('justification-cancel', { method: 'POST', headers: { 'Content-Type': 'application/json' },
    body: JSON.stringify({ rideId: params.get('rideId'), type: params.get('type'), sessionToken: params.get('sessionToken'), reason }) })
    .then(r => r.json()).then(j => { if (j.error) throw new Error(j.error); window.Android.finish(); })
    .catch(e => { document.getElementById('error').textContent = e.message; });
};
</script></body></html>`));

router.post('/public/web/justification-cancel', express.json(), async (req, res) => {
  try {
    const { rideId, type, sessionToken, reason } = req.body;
    const driver = await requireDriver({ params: { sessionToken } }, null);
    if (!reason) throw fail(Parse.Error.VALIDATION_ERROR, 'A reason is required');
    const ride = await (await query('Corrida')).equalTo('objectId', rideId).first(M);
    if (!ride || ride.get('taxista')?.id !== driver.id) throw fail(Parse.Error.OBJECT_NOT_FOUND, 'Ride not found');
    await ride.save({ cancelReason: reason, cancelledBy: type }, M);
    res.json({ ok: true });
  } catch (error) {
    res.status(400).json({ error: error.message });
  }
});

module.exports = router;
