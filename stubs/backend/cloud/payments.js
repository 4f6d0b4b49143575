// The payment gateway of pay-in-app drivers (the "player" of the pay-in-app settings), recorded
// here: its bank list (Bank), the driver's account at it (SplitterAccount, also marked on the
// Taxista as the app reads it) and the account's movements (SplitterTransaction: amount signed,
// type credit|debit, referenceType, entryDate).
const { M, query, fail, requireDriver } = require('./common');
const { payApp } = require('./account');
const { money } = require('./pricing');

/** A statement page, as the wallet pages it. */
const STATEMENT_PAGE = 10;

/** iugu answers the list itself under banks; the other gateways nest it as banks.banks. */
Parse.Cloud.define('getBanks', async () => {
  const { player } = await payApp();
  const banks = (await (await query('Bank')).ascending('number').limit(1000).find(M))
    .map(bank => ({ number: bank.get('number'), name: bank.get('name') }));
  return { gateway: player, banks: player === 'iugu' ? banks : { banks } };
});

/**
 * Opens (or updates) the driver's account at the gateway with the bank account sent, and marks the
 * driver as the app expects: bank_accounts[0], paymentMethods.payInApp and otherInfos.<gateway>.
 */
Parse.Cloud.define('saveBankAccount', async request => {
  const driver = await requireDriver(request);
  const { player } = await payApp();
  const bank = { ...(typeof request.params.bank === 'string' ? JSON.parse(request.params.bank) : request.params.bank), enable: true };
  const account = (await (await query('SplitterAccount')).equalTo('driver', driver).equalTo('gateway', player).first(M)) ||
    new Parse.Object('SplitterAccount');
  await account.save({ driver, gateway: player, bank, ip: request.params.ip }, M);
  await driver.save({
    bank_accounts: [bank],
    paymentMethods: { ...driver.get('paymentMethods'), payInApp: true },
    otherInfos: { ...driver.get('otherInfos'), [player]: { accountId: account.id } },
  }, M);
  return true;
});

const transactions = async driver => (await query('SplitterTransaction')).equalTo('driver', driver);

async function balanceOf(driver) {
  const all = await (await transactions(driver)).select('amount').limit(100000).find(M);
  return money(all.reduce((sum, t) => sum + (Number(t.get('amount')) || 0), 0));
}

/** What the gateway charges for a withdrawal: iugu's is the app's withdrawTax (WalletPresenter). */
const withdrawFee = settings => Number(settings.player === 'iugu' ? settings.withdrawTax : settings.transferFee) || 0;

Parse.Cloud.define('getSplittersBalance', async request => {
  const driver = await requireDriver(request);
  const settings = await payApp();
  return { currentBalance: await balanceOf(driver), gateway: settings.player, transferFee: withdrawFee(settings) };
});

/** Movements newest first, a page at a time after the one whose id is startingAfter. */
Parse.Cloud.define('getDriverStatement', async request => {
  const driver = await requireDriver(request);
  const page = (await transactions(driver)).descending('createdAt').limit(STATEMENT_PAGE);
  if (request.params.startingAfter) {
    const last = await (await transactions(driver)).equalTo('objectId', request.params.startingAfter).first(M);
    if (!last) throw fail(Parse.Error.OBJECT_NOT_FOUND, 'Unknown startingAfter');
    page.lessThan('createdAt', last.createdAt);
  }
  return {
    transactions: (await page.find(M)).map(t => ({
      id: t.id, amount: t.get('amount'), type: t.get('type'), referenceType: t.get('referenceType'),
      entryDate: (t.get('entryDate') || t.createdAt).toISOString().slice(0, 10),
    })),
  };
});

/** A transfer to the driver's bank, with the gateway's fee; refused when the balance can't cover both. */
Parse.Cloud.define('requestSplitterWithdraw', async request => {
  const driver = await requireDriver(request);
  const amount = money(Number(request.params.amount));
  if (!(amount > 0)) throw fail(Parse.Error.VALIDATION_ERROR, 'amount must be a positive number');
  const settings = await payApp();
  const fee = withdrawFee(settings);
  if (amount + fee > await balanceOf(driver)) return { error: 'AMOUNT_NOT_AVAILABLE' };
  const transfer = await new Parse.Object('SplitterTransaction').save({
    driver, gateway: settings.player, amount: -money(amount + fee), fee, type: 'debit', referenceType: 'Transfer',
    entryDate: new Date(), status: 'requested',
  }, M);
  return { id: transfer.id, amount, fee, status: transfer.get('status') };
});
