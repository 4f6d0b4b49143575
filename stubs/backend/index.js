// Stand-in back end for the driver app on this machine (not the service's own server): Parse Server on
// PostgreSQL with the stand-in cloud code in cloud/main.js, and small working replacements for the outside
// HTTP services the app calls (routes.js). The app reaches it under the host names it gives, which a hosts
// file points at this machine; see README.md.
const fs = require('fs');
const path = require('path');
const https = require('https');
const express = require('express');
const { ParseServer } = require('parse-server');
const FileSystemAdapter = require('@parse/fs-files-adapter');
const outsideServices = require('./routes');

// The application id and client key are the manifest's, so the app talks to this server as it is built.
const manifest = fs.readFileSync(path.join(__dirname, '../../src/main/AndroidManifest.xml'), 'utf8');
const metaData = name => manifest.match(new RegExp(`"com\\.quaderio\\.${name}"\\s+android:value="([^"]*)"`))[1];

const runDir = process.env.RUN_DIR || path.join(__dirname, '.run');
const internalPort = Number(process.env.INTERNAL_PORT || 1337);

async function main() {
  // Uploaded files (documents, photos) are kept under the run folder.
  process.chdir(runDir);
  const parse = new ParseServer({
    databaseURI: process.env.DATABASE_URI,
    cloud: path.join(__dirname, 'cloud/main.js'),
    appId: metaData('PARSE_APPLICATION_ID'),
    clientKey: metaData('PARSE_CLIENT_KEY'),
    masterKey: process.env.MASTER_KEY || 'local-master-key',
    serverURL: `http://localhost:${internalPort}/parse`,
    publicServerURL: metaData('PARSE_SERVER_URL'),
    filesAdapter: new FileSystemAdapter(),
    allowClientClassCreation: true,
    allowCustomObjectId: true,
    // Cloud code goes through the REST layer: its direct path reads route params that router 2.x no longer sets.
    directAccess: false,
    silent: true,
  });
  await parse.start();

  const app = express();
  app.use('/parse', parse.app);
  app.use(outsideServices);
  app.listen(internalPort, 'localhost');
  https.createServer({
    key: fs.readFileSync(path.join(runDir, 'server.key')),
    cert: fs.readFileSync(path.join(runDir, 'server.crt')),
  }, app).listen(443);
}

main().catch(error => {
  console.error(error);
  process.exit(1);
});
