// Stand-ins for the outside HTTP services the driver app calls (not the providers' own servers), served by
// the same server as Parse under the hosts the app names:
// - routes.routehub.example: an OSRM-format route between two points (DirectionsClient);
// - files.example: the chat files that the cloud function sendAudioFileToBucket stores (FileApi);
// - autosuggest.search.hereapi.com: HERE-format suggestions searched in the Place class that a run fills
//   (SearchPresenter);
// - the service's e-mail password reset page that ForgotPasswordActivity opens (/public/web/send_email_reset.html).
// - the service's web page of the driver's year (/public/web/retrospective.html, RetrospectiveActivity);
// - <project>-default-rtdb.firebaseio.com: Firebase Realtime Database's REST API, where the app's remote logs
//   go (LoggingManager); the tree is kept in rtdb.json under the run folder.
const fs = require('fs');
const path = require('path');
const express = require('express');
const { distanceInMeters, encodePolyline } = require('./geo');
const { M, query, escapeRegex } = require('./cloud/common');

const router = express.Router();
router.use(require('./payment-pages')); // the driver payment pages of the driver host (see that file)
const runDir = process.env.RUN_DIR || path.join(__dirname, '.run');
const bucketDir = path.join(runDir, 'bucket');
const rtdbFile = path.join(runDir, 'rtdb.json');

/** With no road network here, a route is the straight line between the points, driven at 40 km/h. */
router.get('/route/v1/driving/:coordinates', (req, res) => {
  const points = req.params.coordinates.split(';').map(pair => pair.split(',').map(Number));
  if (points.length < 2 || points.some(p => p.length !== 2 || p.some(Number.isNaN))) {
    return res.status(400).json({ code: 'InvalidQuery', message: 'Query string malformed' });
  }
  let distance = 0;
  for (let i = 1; i < points.length; i++) {
    distance += distanceInMeters(points[i - 1][1], points[i - 1][0], points[i][1], points[i][0]);
  }
  const duration = distance / (40 / 3.6);
  const geometry = encodePolyline(points.map(([lng, lat]) => [lat, lng]));
  res.json({ code: 'Ok', routes: [{ distance, duration, geometry }] });
});

router.get('/bucket/:name', (req, res) => {
  const name = path.basename(req.params.name);
  if (!fs.existsSync(path.join(bucketDir, name))) return res.sendStatus(404);
  res.sendFile(name, { root: bucketDir }); // the run folder's leading dot would otherwise be refused
});

router.get('/v1/autosuggest', async (req, res) => {
  const Parse = global.Parse; // set up by Parse Server
  if (!req.query.apiKey) return res.status(401).json({ error: 'Unauthorized', error_description: 'apiKey missing' });
  const text = String(req.query.q || '').trim();
  if (!text) return res.status(400).json({ title: 'Illegal input for parameter q' });
  const query = new Parse.Query('Place');
  query.matches('title', text.replace(/[.*+?^${}()|[\]\\]/g, '\\$&'), 'i');
  const [lat, lng] = String(req.query.at || '').split(',').map(Number);
  if (!Number.isNaN(lat) && !Number.isNaN(lng)) query.near('location', new Parse.GeoPoint(lat, lng));
  query.limit(5);
  const places = await query.find({ useMasterKey: true });
  res.json({
    items: places.map(place => ({
      title: place.get('title'),
      address: { label: place.get('label') || place.get('title') },
      position: { lat: place.get('location').latitude, lng: place.get('location').longitude },
    })),
  });
});

/** How long a code sent by e-mail can reset a password. */
const EMAIL_CODE_LIFETIME_MS = 30 * 60 * 1000;

// The reset page: the driver asks for a code by e-mail, then sets a new password with it. The app's
// WebView gives the page the bridge "Android": isSecondPart("true") once the code is sent (the app keeps
// that step on recreation), loginInApp(username, password) once the password is set (the app signs in).
const RESET_PAGE = `<!DOCTYPE html>
<html><head><meta charset="utf-8"><meta name="viewport" content="width=device-width, initial-scale=1">
<title>Password reset</title></head>
<body style="font-family: sans-serif; padding: 16px">
<form id="send"><p><label>E-mail<br><input id="email" type="email" required></label></p>
<button>Send code</button></form>
<form id="reset" hidden><p>A code was sent to your e-mail.</p>
<p><label>Code<br><input id="code" inputmode="numeric" required></label></p>
<p><label>New password<br><input id="password" type="password" minlength="6" required></label></p>
<button>Reset password</button></form>
<p id="error" style="color: #b00020"></p>
<script>
const app = window.Android;
const post = (step, body) => fetch('email_reset/' + step, { method: 'POST', headers: { 'Content-Type': 'application/json' },
  body: JSON.stringify(body) }).then(r => r.json()).then(j => { if (j.error) throw new Error(j.error); return j; });
const shown = error => { document.getElementById('error').textContent = error.message; };
document.getElementById('send').onsubmit = event => {
  event.preventDefault();
  post('code', { email: email.value }).then(() => {
    send.hidden = true; reset.hidden = false;
    if (app) app.isSecondPart('true');
  }, shown);
};
document.getElementById('reset').onsubmit = event => {
  event.preventDefault();
  post('password', { email: email.value, code: code.value, password: password.value })
    .then(({ username }) => { if (app) app.loginInApp(username, password.value); }, shown);
};
</script></body></html>`;

router.get('/public/web/send_email_reset.html', (req, res) => res.type('html').send(RESET_PAGE));

const driverByEmail = async email => (await query('Taxista')).matches('email', `^${escapeRegex(email)}$`, 'i')
  .notEqualTo('lixeira', true).include('user').first(M);

/** Records the e-mail a mail provider would deliver (EmailCode) with a 6-digit code for the driver's account. */
router.post('/public/web/email_reset/code', express.json(), async (req, res) => {
  const email = String(req.body.email || '').trim();
  const driver = email && await driverByEmail(email);
  if (!driver?.get('user')) return res.status(404).json({ error: 'No driver account with this e-mail' });
  const code = String(100000 + Math.floor(Math.random() * 900000));
  await new Parse.Object('EmailCode').save({
    email: email.toLowerCase(), code, used: false, message: `Your password reset code is ${code}`,
  }, M);
  res.json({ sent: true });
});

/** Sets the password of the driver behind the e-mail, given the newest unused code sent to it. */
router.post('/public/web/email_reset/password', express.json(), async (req, res) => {
  const { code, password } = req.body;
  const email = String(req.body.email || '').trim().toLowerCase();
  if (!password || String(password).length < 6) return res.status(400).json({ error: 'The password needs 6 characters' });
  const sent = await new Parse.Query('EmailCode').equalTo('email', email).equalTo('used', false)
    .greaterThan('createdAt', new Date(Date.now() - EMAIL_CODE_LIFETIME_MS)).descending('createdAt').first(M);
  if (!sent || sent.get('code') !== String(code)) return res.status(400).json({ error: 'Invalid code' });
  const user = (await driverByEmail(email)).get('user');
  user.setPassword(String(password));
  await user.save(null, M);
  await sent.save({ used: true }, M);
  res.json({ username: user.get('username') });
});

const colour = (value, fallback) => (/^#[0-9A-Fa-f]{6}$/.test(String(value)) ? value : fallback);

/**
 * The driver's last twelve months, read with the driver's session: rides finished and kilometres, drawn on a
 * card that the Share button hands to the app as the page's bridge expects (Android.onResult with a JSON list
 * of Base64 PNGs).
 */
router.get('/public/web/retrospective.html', async (req, res) => {
  const Parse = global.Parse;
  const M = { useMasterKey: true };
  const session = await new Parse.Query('_Session').equalTo('sessionToken', String(req.query.sessionToken))
    .greaterThan('expiresAt', new Date()).first(M);
  const driver = session && await new Parse.Query('Taxista').equalTo('objectId', String(req.query.userId))
    .equalTo('user', session.get('user')).first(M);
  if (!driver) return res.status(401).send('<!doctype html><p>Session expired: open the retrospective from the app again.</p>');
  const completed = new Parse.Object('StatusCorrida');
  completed.id = 'Completed';
  const rides = await new Parse.Query('Corrida').equalTo('taxista', driver).equalTo('status', completed)
    .greaterThan('updatedAt', new Date(Date.now() - 365 * 24 * 3600 * 1000)).limit(10000).find(M);
  const km = Math.round(rides.reduce((sum, ride) => sum + (Number(ride.get('distancia')) || 0), 0) / 1000);
  const [primary, secondary] = [colour(req.query.primaryColor, '#1565C0'), colour(req.query.secondaryColor, '#FFFFFF')];
  res.type('html').send(`<!doctype html>
<meta charset="utf-8"><meta name="viewport" content="width=device-width"><title>Your year</title>
<body style="margin:0;background:${primary};text-align:center;font-family:sans-serif">
<canvas id="card" width="540" height="540"></canvas><p><button id="share">Share</button></p>
<script>
const card = document.getElementById('card'), g = card.getContext('2d');
g.fillStyle = '${primary}'; g.fillRect(0, 0, 540, 540);
g.fillStyle = '${secondary}'; g.textAlign = 'center';
g.font = 'bold 40px sans-serif'; g.fillText('Your year on the road', 270, 120);
g.font = 'bold 96px sans-serif'; g.fillText('${rides.length}', 270, 280); g.fillText('${km} km', 270, 440);
g.font = '32px sans-serif'; g.fillText('rides', 270, 330); g.fillText('driven', 270, 490);
document.getElementById('share').onclick = () => Android.onResult(JSON.stringify([card.toDataURL('image/png').split(',')[1]]));
</script>`);
});

/** GET reads the value at a path, PUT replaces it, PATCH writes the children given (a key may be a path). */
const onDatabaseHost = (req, res, next) => next(req.hostname.endsWith('.firebaseio.com') ? undefined : 'route');
router.all(/\.json$/, onDatabaseHost, express.json({ strict: false, limit: '1mb' }), (req, res) => {
  const tree = { root: fs.existsSync(rtdbFile) ? JSON.parse(fs.readFileSync(rtdbFile, 'utf8')) : null };
  const parts = ['root', ...req.path.replace(/\.json$/, '').split('/').filter(Boolean)];
  const get = keys => keys.reduce((node, key) => (node && typeof node === 'object' ? node[key] : undefined), tree);
  const set = (keys, value) => {
    let node = tree;
    for (const key of keys.slice(0, -1)) node = (node[key] && typeof node[key] === 'object') ? node[key] : (node[key] = {});
    if (value === null) delete node[keys[keys.length - 1]]; else node[keys[keys.length - 1]] = value;
  };
  if (req.method === 'GET') return res.json(get(parts) ?? null);
  if (req.method === 'PUT') set(parts, req.body);
  else if (req.method === 'PATCH' && req.body && typeof req.body === 'object') {
    for (const [key, value] of Object.entries(req.body)) set([...parts, ...key.split('/').filter(Boolean)], value);
  } else return res.status(405).json({ error: 'Method not allowed' });
  fs.writeFileSync(rtdbFile, JSON.stringify(tree.root ?? null));
  res.json(req.body);
});

router.use(require('./cancel-page')); // the page on which the driver says why a ride is cancelled (see that file)
router.bucketDir = bucketDir;
module.exports = router;
