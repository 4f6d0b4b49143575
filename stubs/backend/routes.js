// Stand-ins for the outside HTTP services the driver app calls (not the providers' own servers), served by
// the same server as Parse under the hosts the app names:
// - routes.routehub.example: an OSRM-format route between two points (DirectionsClient);
// - files.example: the chat files that the cloud function sendAudioFileToBucket stores (FileApi);
// - autosuggest.search.hereapi.com: HERE-format suggestions searched in the Place class that a run fills
//   (SearchPresenter).
const fs = require('fs');
const path = require('path');
const express = require('express');
const { distanceInMeters, encodePolyline } = require('./geo');

const router = express.Router();
router.use(require('./payment-pages')); // the driver payment pages of the driver host (see that file)
const bucketDir = path.join(process.env.RUN_DIR || path.join(__dirname, '.run'), 'bucket');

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

router.bucketDir = bucketDir;
module.exports = router;
