// Files the app hands to the service's storage bucket (chat audio, delivery signatures) and the
// earnings report. They go to the bucket folder that routes.js serves as https://files.example/bucket/,
// and each is recorded in BucketFile or EarningReport.
const fs = require('fs');
const path = require('path');
const crypto = require('crypto');
const { bucketDir } = require('../routes');
const { M, query, rideStatus, fail, requireUser, requireDriver } = require('./common');
const { money } = require('./pricing');

const BUCKET_URL = 'https://files.example/bucket/';

const safeName = text => String(text ?? '').replace(/[^A-Za-z0-9_-]/g, '') || 'file';

function writeToBucket(name, extension, content) {
  const fileKey = `${safeName(name)}-${crypto.randomUUID()}.${safeName(extension)}`;
  fs.mkdirSync(bucketDir, { recursive: true });
  fs.writeFileSync(path.join(bucketDir, fileKey), content);
  return { fileKey, link: BUCKET_URL + fileKey };
}

/** Stores the Base64 file sent and records it; answers { link, fileKey }. */
async function upload(request, kind, extra = {}) {
  const user = await requireUser(request);
  const { role, encodedFile, fileName, fileExtension } = request.params;
  if (!encodedFile) throw fail(Parse.Error.VALIDATION_ERROR, 'encodedFile is required');
  const { fileKey, link } = writeToBucket(fileName, fileExtension, Buffer.from(encodedFile, 'base64'));
  await new Parse.Object('BucketFile').save({ kind, role, user, fileName, fileExtension, fileKey, link, ...extra }, M);
  // ChatPresenter reads the answer's values by position: the app decodes it into a HashMap, whose
  // order puts "link" before "fileKey".
  return { link, fileKey };
}

Parse.Cloud.define('sendAudioFileToBucket', request => upload(request, 'audio'));

/** The receiver's signature on a delivery, kept with the driver's ride in progress. */
Parse.Cloud.define('sendProofOfSignatureToBucket', async request => {
  const driver = await requireDriver(request, null);
  const ride = await (await query('Corrida')).equalTo('taxista', driver)
    .containedIn('status', ['Accepted', 'WaitingClient', 'Started', 'Delivered'].map(rideStatus)).descending('updatedAt').first(M);
  return upload(request, 'signature', ride ? { ride } : {});
});

const parseJson = text => { try { return JSON.parse(text); } catch { return null; } };

/**
 * A chat file link the app could not download: points each message's link back at its file by
 * fileKey, as a storage service renews expired links. fileData is an object or a JSON string.
 */
Parse.Cloud.define('updateFileUrlsFromChat', async request => {
  await requireUser(request);
  const chat = await (await query('LogChatCorrida')).equalTo('objectId', request.params.chatId).first(M);
  if (!chat) throw fail(Parse.Error.OBJECT_NOT_FOUND, 'Chat not found');
  let updated = 0;
  const messages = (chat.get('chat') || []).map(message => {
    const asText = typeof message.fileData === 'string';
    const data = asText ? parseJson(message.fileData) : message.fileData;
    const fileKey = data?.fileKey && path.basename(data.fileKey);
    if (!fileKey || !fs.existsSync(path.join(bucketDir, fileKey)) || data.link === BUCKET_URL + fileKey) return message;
    updated++;
    const fileData = { ...data, link: BUCKET_URL + fileKey };
    return { ...message, fileData: asText ? JSON.stringify(fileData) : fileData };
  });
  if (updated) await chat.save({ chat: messages }, M);
  return { updated };
});

/** A one-page PDF of text lines (Helvetica, Latin-1). */
function textPdf(lines) {
  const escape = line => line.replace(/[\\()]/g, '\\$&');
  const content = `BT /F1 12 Tf 50 790 Td 18 TL ${lines.map(l => `(${escape(l)}) Tj T*`).join(' ')} ET`;
  const objects = [
    '<< /Type /Catalog /Pages 2 0 R >>',
    '<< /Type /Pages /Kids [3 0 R] /Count 1 >>',
    '<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>',
    `<< /Length ${Buffer.byteLength(content, 'latin1')} >>\nstream\n${content}\nendstream`,
    '<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>',
  ];
  let pdf = '%PDF-1.4\n';
  const offsets = objects.map((object, i) => {
    const offset = Buffer.byteLength(pdf, 'latin1');
    pdf += `${i + 1} 0 obj\n${object}\nendobj\n`;
    return offset;
  });
  const xref = Buffer.byteLength(pdf, 'latin1');
  pdf += `xref\n0 ${objects.length + 1}\n0000000000 65535 f \n${offsets.map(o => `${String(o).padStart(10, '0')} 00000 n \n`).join('')}`;
  pdf += `trailer\n<< /Size ${objects.length + 1} /Root 1 0 R >>\nstartxref\n${xref}\n%%EOF\n`;
  return Buffer.from(pdf, 'latin1');
}

/** The driver's earnings of a year, month by month, from the finished rides (both kinds): a PDF link. */
Parse.Cloud.define('getDriverEarningReports', async request => {
  const driver = await requireDriver(request);
  const year = Number(request.params.year);
  if (!Number.isInteger(year)) throw fail(Parse.Error.VALIDATION_ERROR, 'year is required');
  const months = Array(12).fill(0);
  let rides = 0;
  for (const className of ['Corrida', 'CorridaOffline']) {
    const finished = await (await query(className)).equalTo('taxista', driver).equalTo('status', rideStatus('Completed'))
      .greaterThanOrEqualTo('createdAt', new Date(year, 0, 1)).lessThan('createdAt', new Date(year + 1, 0, 1))
      .select('total').limit(10000).find(M);
    for (const ride of finished) months[ride.createdAt.getMonth()] += Number(ride.get('total')) || 0;
    rides += finished.length;
  }
  if (!rides) throw fail(Parse.Error.OBJECT_NOT_FOUND, `No finished rides in ${year}`);
  const total = money(months.reduce((a, b) => a + b, 0));
  const lines = [`Earnings ${year} - ${driver.get('nome') || driver.id}`, '',
    ...months.map((value, i) => `${String(i + 1).padStart(2, '0')}/${year}: ${value.toFixed(2)}`), '',
    `Total: ${total.toFixed(2)} (${rides} rides)`];
  const { fileKey, link } = writeToBucket(`earnings-${year}`, 'pdf', textPdf(lines));
  const report = await new Parse.Object('EarningReport')
    .save({ driver, year, months: months.map(money), total, rides, fileKey, link }, M);
  return { link: report.get('link') };
});
