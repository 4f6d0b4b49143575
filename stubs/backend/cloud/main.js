// Stand-in cloud code for the driver app (the service's own can't be had): every function the app
// calls with ParseCloud.callFunction, written from its callers and working on the Parse classes.
// What an outside provider would do (SMS, number masking, payment gateway, storage bucket) is
// recorded in a class of its own and answered from it.
require('./account');
require('./rides');
require('./booked');
require('./lookups');
require('./files');
require('./payments');
require('./earnings');
