// Stand-in for the service's driver payment pages (not its own): what DriverPaymentActivity opens under the
// driver host, /web/ to pay the platform and /web/history for the payments made. The app's WebView gives the
// pages the bridge "Android": getDriverId() and getSessionToken() say who pays, finish() closes the screen
// once paid. A payment is recorded in DriverPayment and credited where the driver's plan keeps its balance:
// the Wallet of a driver paying per ride (fixed or percentage plan), with a WalletLogDriver row, or else the
// driver's credits (Taxista.creditos). The wallet and credits screens link here to recharge.
const express = require('express');
const { M, query, requireDriver } = require('./cloud/common');

const router = express.Router();
const PLANS_WITH_WALLET = ['JAtgHaT10t', 'iLtPHjT9Rt'];

const page = (title, body, script) => `<!DOCTYPE html>
<html><head><meta charset="utf-8"><meta name="viewport" content="width=device-width, initial-scale=1">
<title>${title}</title></head>
<body style="font-family: sans-serif; padding: 16px">${body}
<p id="error" style="color: #b00020"></p>
<script>
const app = window.Android;
const post = (path, body) => fetch(path, { method: 'POST', headers: { 'Content-Type': 'application/json' },
  body: JSON.stringify({ driverId: app.getDriverId(), sessionToken: app.getSessionToken(), ...body }) })
  .then(r => r.json()).then(j => { if (j.error) throw new Error(j.error); return j; });
const shown = error => { document.getElementById('error').textContent = error.message; };
${script}
</script></body></html>`;

router.get('/web/', (req, res) => res.type('html').send(page('Pay', `
<form id="pay"><p><label>Amount<br><input id="amount" inputmode="decimal" required></label></p>
<button>Pay</button></form>`, `
document.getElementById('pay').onsubmit = event => {
  event.preventDefault();
  post('payments', { amount: amount.value.replace(',', '.') }).then(() => app.finish(), shown);
};`)));

router.get('/web/history', (req, res) => res.type('html').send(page('Payments', '<ul id="payments"></ul>', `
post('payments/list', {}).then(({ payments }) => {
  document.getElementById('payments').innerHTML =
    payments.map(p => '<li>' + new Date(p.date).toLocaleString() + ': ' + p.amount.toFixed(2) + '</li>').join('');
}, shown);`)));

/** Answers a page's call with what [work] gives for the signed-in driver, or the error as the page shows it. */
const forDriver = work => [express.json(), async (req, res) => {
  try {
    res.json(await work(await requireDriver({ params: req.body || {} }), req.body));
  } catch (error) {
    res.status(400).json({ error: error.message });
  }
}];

router.post('/web/payments', forDriver(async (driver, { amount }) => {
  const value = Math.round(Number(amount) * 100) / 100;
  if (!(value > 0)) throw new Error('The amount must be a positive number');
  await new Parse.Object('DriverPayment').save({ driver, amount: value }, M);
  if (!PLANS_WITH_WALLET.includes(driver.get('sistema_cobranca')?.id)) {
    await driver.increment('creditos', value).save(null, M);
    return { credits: driver.get('creditos') };
  }
  const wallet = (await (await query('Wallet')).equalTo('ownerId', driver.id).equalTo('ownerClass', 'Taxista').first(M)) ||
    new Parse.Object('Wallet', { ownerId: driver.id, ownerClass: 'Taxista', balance: 0 });
  await wallet.increment('balance', value).save(null, M);
  await new Parse.Object('WalletLogDriver').save({
    wallet, value, tag: 'DRIVER_CREDIT', entryDate: new Date(), otherInfos: { credits: value },
  }, M);
  return { balance: wallet.get('balance') };
}));

router.post('/web/payments/list', forDriver(async driver => ({
  payments: (await (await query('DriverPayment')).equalTo('driver', driver).descending('createdAt').limit(100).find(M))
    .map(p => ({ date: p.createdAt, amount: p.get('amount') })),
})));

module.exports = router;
